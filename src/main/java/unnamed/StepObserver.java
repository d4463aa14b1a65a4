/*
 * Adds no members of its own and extends ElementObserver unchanged.
 */
package unnamed;

public interface StepObserver extends ElementObserver
{
}
