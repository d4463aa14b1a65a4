/*
 * Declares an empty marker interface; implementing types gain no methods from it.
 */
package unnamed;

public interface TypeTag
{
}
