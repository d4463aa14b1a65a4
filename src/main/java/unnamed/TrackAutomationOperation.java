package unnamed;

/** Inserts and moves a point of a track's automation lane. */
public class TrackAutomationOperation extends ValueEventInsertion
{
   private final AutomationLane automationLane;

   public TrackAutomationOperation(final Listable events, final double time, final double value, final boolean hold,
      final AutomationLane automationLane)
   {
      super(events, time, value, hold);
      this.automationLane = automationLane;
   }
}
