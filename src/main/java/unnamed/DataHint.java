/*
 * Declares no methods, so any type can implement it purely as a tag.
 */
package unnamed;

public interface DataHint
{
}
