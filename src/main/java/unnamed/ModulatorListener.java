/*
 * Declares no members of its own and takes its contract from SequenceAccess.
 */
package unnamed;

public interface ModulatorListener extends SequenceAccess
{
}
