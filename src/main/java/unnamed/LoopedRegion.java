package unnamed;

/** A region of the timeline that may loop: after the end of its loop range it plays the loop range again. */
public interface LoopedRegion
{
   /** Where the region starts (and, unlooped, ends). */
   TimeRange getRange();

   boolean isLooped();

   /** The part that repeats; meaningful when {@link #isLooped()}. */
   TimeRange getLoopRange();
}
