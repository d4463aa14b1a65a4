package unnamed;

/**
 * An audio event of a clip on the timeline: it lies from its time to its end time and plays its audio content from
 * the content offset (beats into the content) on; a stretched event plays the content in time with the project, by
 * its stretch mode, along the beat markers of its {@link BeatMarkerLane}.
 */
public abstract class AudioClipEvent extends TimeEvent implements EventKey
{
   protected AudioClipEvent()
   {
   }

   /** Where the event ends (beats). */
   public double getEndTime()
   {
      return endTime;
   }

   public void setEndTime(final double newEndTime)
   {
      assert Checks.check(!Double.isNaN(newEndTime));
      endTime = newEndTime;
   }

   @Override
   public double endTime()
   {
      return endTime;
   }

   /** How long the event lasts (beats). */
   public double getDuration()
   {
      return endTime - time();
   }

   /** Where in its content (beats) the event starts playing. */
   public double getContentOffset()
   {
      return 0.0;
   }

   /** Where in its content (beats) the event starts (another name of {@link #getContentOffset()}). */
   public double getContentStart()
   {
      return 0.0;
   }

   /** Whether the event plays its content in time with the project. */
   public boolean isStretched()
   {
      return true;
   }

   public StretchMode getStretchMode()
   {
      return StretchMode.CYCLES;
   }

   private double endTime;
}
