/*
 * Declares nothing new and inherits everything from SequenceAccess.
 */
package unnamed;

public interface RangeProvider extends SequenceAccess
{
}
