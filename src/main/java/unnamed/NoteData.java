package unnamed;

/**
 * A note of a clip's contents: its key (the lane it lies on), MIDI channel, start and duration (beats, from the start
 * of its clip) and velocity (0 to 1). A note made by a {@link NoteFactory} belongs to no clip until one adds it.
 */
public class NoteData
{
   public NoteData(final int key, final int channel, final double start, final double duration, final double velocity)
   {
      assert Checks.check(key >= 0 && key < 128);
      assert Checks.check(duration >= 0.0);
      this.key = key;
      this.channel = channel;
      this.start = start;
      this.duration = duration;
      this.velocity = velocity;
   }

   /** The clip that holds the note, or null. */
   public MutableClip getClip()
   {
      return clip;
   }

   void setClip(final MutableClip clip)
   {
      this.clip = clip;
   }

   public int getKey()
   {
      return key;
   }

   public void setKey(final int key)
   {
      assert Checks.check(key >= 0 && key < 128);
      this.key = key;
   }

   public int getChannel()
   {
      return channel;
   }

   public double getStart()
   {
      return start;
   }

   public void setStart(final double start)
   {
      this.start = start;
   }

   public double getDuration()
   {
      return duration;
   }

   public void setDuration(final double duration)
   {
      assert Checks.check(duration >= 0.0);
      this.duration = duration;
   }

   public double getEnd()
   {
      return start + duration;
   }

   public double getVelocity()
   {
      return velocity;
   }

   /** Where the note starts on the timeline: its start plus its clip's position. */
   public double getTimelineStart()
   {
      return clip != null ? clip.getStart() + start : start;
   }

   /** Whether the note sounds within the range (beats from its clip's start). */
   public boolean overlaps(final double from, final double to)
   {
      return start < to && getEnd() > from;
   }

   @Override
   public String toString()
   {
      return "Note[key " + key + ", " + start + " + " + duration + "]";
   }

   private MutableClip clip;
   private int key;
   private final int channel;
   private double start;
   private double duration;
   private double velocity;
}
