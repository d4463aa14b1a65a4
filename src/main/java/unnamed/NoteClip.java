package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A note clip: a clip of the given length (beats) placed at a start time, holding notes (channel, key, start and
 * duration in beats from the clip's start, velocity 0 to 1), kept in time order; it may loop.
 */
public class NoteClip
{
   /** A note of the clip. */
   public record ClipNote(int channel, int key, double start, double duration, double velocity)
   {
      public ClipNote
      {
         assert Checks.check(channel >= 0 && channel < 16);
         assert Checks.check(key >= 0 && key < 128);
         assert Checks.check(duration > 0.0);
         assert Checks.check(velocity >= 0.0 && velocity <= 1.0);
      }

      public double end()
      {
         return start + duration;
      }
   }

   public static NoteClip create(final double start, final double length)
   {
      return new NoteClip(start, length);
   }

   protected NoteClip(final double start, final double length)
   {
      assert Checks.check(length >= 0.0);
      this.start = start;
      this.length = length;
   }

   @Override
   public String toString()
   {
      return "NoteClip[" + start + " + " + length + ", " + notes.size() + " notes]";
   }

   private static final Comparator<ClipNote> ORDER =
      Comparator.comparingDouble(ClipNote::start).thenComparingInt(ClipNote::key);

   private final double start;
   private final double length;
   private final List<ClipNote> notes = new ArrayList<>();
}
