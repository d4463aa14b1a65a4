/*
 * Read-only queries for seven boolean states, added on top of the FlagHolder contract.
 */
package unnamed;

public interface StateFlags extends FlagHolder {
   boolean isActive();

   boolean isVisible();

   boolean isLocked();

   boolean isMuted();

   boolean isSoloed();

   boolean isArmed();

   boolean isSelected();
}
