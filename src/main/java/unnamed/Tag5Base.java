/*
 * Declares a memberless interface that types can implement without adding behaviour.
 */
package unnamed;

public interface Tag5Base
{
}
