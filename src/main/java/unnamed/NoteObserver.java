/*
 * Declares nothing new and extends SequenceAccess unchanged.
 */
package unnamed;

public interface NoteObserver extends SequenceAccess
{
}
