package unnamed;

/**
 * Handles a failed assertion: logs, counts or reports it. Handlers are chained; {@link #handle} returns whether
 * the failure was dealt with so that no further handler needs to see it.
 */
public abstract class AssertionHandler
{
   /**
    * @param message   the assertion's message
    * @param component the component (module) whose assertion failed
    * @param version   how much of its version the failure concerns
    * @param details   further details
    * @param stack     where the assertion failed, innermost first
    */
   public abstract boolean handle(String message, AtomStore component, Version version, String details,
      StackTraceElement[] stack);
}
