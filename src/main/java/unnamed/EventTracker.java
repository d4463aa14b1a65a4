package unnamed;

/**
 * Remembers one automation point as an {@link AutomationPlayer} saw it (the point and its time and value then), to
 * tell whether a later callback is about the same, unchanged point.
 */
public final class EventTracker
{
   private final AutomationPlayer owner;
   private AutomationEvent point;
   private double time;
   private double value;

   public EventTracker(final AutomationPlayer owner)
   {
      this.owner = owner;
   }

   public void track(final AutomationEvent point)
   {
      this.point = point;
      this.time = point.time();
      this.value = point.getValue();
   }

   /** Whether the point is the one tracked, at the same time and value. */
   public boolean matches(final AutomationEvent other)
   {
      return point != null && other == point && other.time() == time && other.getValue() == value;
   }

   public void reset()
   {
      point = null;
   }
}
