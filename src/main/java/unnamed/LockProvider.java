/*
 * Extends TargetAccess with a single boolean query, isEnabled.
 */
package unnamed;

public interface LockProvider extends TargetAccess
{
    boolean isEnabled();
}
