package unnamed;

/**
 * What holds a timeline lane (its track or lane widget): whether the lane is enabled there.
 */
public interface LaneOwner
{
   /**
    * Whether the track or widget holding the lane has it enabled.
    */
   boolean isEnabled();
}
