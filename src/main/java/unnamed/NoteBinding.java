/*
 * Adds no members of its own and inherits everything from ComponentBinding.
 */
package unnamed;

public interface NoteBinding extends ComponentBinding
{
}
