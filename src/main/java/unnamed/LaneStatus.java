package unnamed;

/** The status of an automation lane of a track, as the track's checks read it. */
public final class LaneStatus
{
   private final boolean valid;
   private final boolean enabled;
   private final boolean active;

   /** The status of the lane now. */
   public static LaneStatus of(final AutomationLane lane)
   {
      final boolean valid = lane.getTarget() != null && lane.getTarget().resolveTarget() != null;
      final boolean enabled = !(lane instanceof final LaneEntry entry) || entry.isEnabled(false);
      return new LaneStatus(valid, enabled, valid && enabled && lane.getTimeRanges().findAny().isPresent());
   }

   private LaneStatus(final boolean valid, final boolean enabled, final boolean active)
   {
      this.valid = valid;
      this.enabled = enabled;
      this.active = active;
   }

   /** The lane's target still resolves to the value it automates. */
   public boolean isValid()
   {
      return valid;
   }

   /** The lane is shown and played. */
   public boolean isEnabled()
   {
      return enabled;
   }

   /** The lane is enabled, valid, and has automation in some range of time. */
   public boolean isActive()
   {
      return active;
   }
}
