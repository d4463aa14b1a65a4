/*
 * Adds no members of its own and takes its contract from MidiAccess.
 */
package unnamed;

public interface MidiSource extends MidiAccess
{
}
