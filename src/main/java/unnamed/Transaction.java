package unnamed;

/**
 * Collects the points written into an automation lane (by recording, rendering or pasting) and applies them in one
 * go.
 */
public interface Transaction
{
   /** The parameter whose automation the points are. */
   AbstractAutomatableParameter getParameter();

   /**
    * Adds a point. {@code override}: the point ends a run of points at its time, and replaces what was written at
    * that time before.
    */
   void addEvent(AutomationEvent event, boolean override);

   default void addEvent(final AutomationEvent event)
   {
      addEvent(event, false);
   }

   /** Writes the collected points into the lane. */
   void apply();
}
