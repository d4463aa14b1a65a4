/*
 * Adds no members of its own and extends BindingRoot unchanged.
 */
package unnamed;

public interface SelectionBase extends BindingRoot
{
}
