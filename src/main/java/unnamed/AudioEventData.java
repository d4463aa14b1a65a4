package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * An audio event of a clip's content: the sample it plays, where the sample's audio starts in the content (its
 * origin, beats), and the part of it that sounds, from start to end (beats); trimming the start leaves the origin where
 * it is, so the audio stays in place.
 */
public class AudioEventData
{
   protected AudioEventData(final double start, final double end, final SampleReference2 sample)
   {
      assert Checks.check(end >= start && sample != null);
      this.origin = start;
      this.start = start;
      this.end = end;
      this.sample = sample;
   }

   public static AudioEventData create(final double start, final double end, final SampleReference2 sample)
   {
      return new AudioEventData(start, end, sample);
   }

   public SampleReference2 getSample()
   {
      return sample;
   }

   public double getStart()
   {
      return start;
   }

   /** How long the event sounds (beats). */
   public double getDuration()
   {
      return end - start;
   }

   /** Sets the length from the origin (beats): where the event ends. */
   public void setDuration(final double duration)
   {
      assert Checks.check(origin + duration >= start);
      end = origin + duration;
   }

   /** Cuts the beats off the event's start (or its end); the audio stays in place. */
   public void trim(final double beats, final boolean atStart, final double tempo)
   {
      assert Checks.check(beats >= 0 && beats <= getDuration() && tempo > 0);
      if(atStart)
         start += beats;
      else
         end -= beats;
   }

   /** Moves the event in its content by the beats. */
   public void move(final double beats)
   {
      origin += beats;
      start += beats;
      end += beats;
   }

   /** Stretches the event in time by the factor around the anchor (beats of the content). */
   public void stretch(final double anchor, final double factor)
   {
      assert Checks.check(factor > 0);
      origin = anchor + (origin - anchor) * factor;
      start = anchor + (start - anchor) * factor;
      end = anchor + (end - anchor) * factor;
   }

   @Override
   public String toString()
   {
      return "AudioEventData[" + sample.getName() + " " + start + ".." + end + "]";
   }

   private final SampleReference2 sample;
   private double origin;
   private double start;
   private double end;
}
