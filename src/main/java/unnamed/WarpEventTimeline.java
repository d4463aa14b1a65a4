package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The beat markers (warp markers) of an audio note: each pins a time of the source audio to a time of the note's
 * content (beats, local to the content), in time order; the audio between two markers is stretched to fit. Between
 * markers (and beyond the outer ones, at the tempo of the nearest pair or at one beat per source beat) a content time
 * maps to the source time by interpolation.
 * <p>
 * An edit inserts a marker where the user presses ({@link #beginEdit}), pinning the source audio that plays there,
 * and moves it while the user drags ({@link #updateEditTime}); the marker stays between its neighbours.
 * {@link #finishEdit} keeps it, {@link #cancelEdit} takes it out again.
 */
public class WarpEventTimeline
{
   /** A beat marker: a content time and the source time it pins. */
   public static final class Marker
   {
      private double time;
      private final double sourceTime;

      Marker(final double time, final double sourceTime)
      {
         this.time = time;
         this.sourceTime = sourceTime;
      }

      public double getTime()
      {
         return time;
      }

      public double getSourceTime()
      {
         return sourceTime;
      }
   }

   /** How close (beats) two markers may come. */
   private static final double MIN_DISTANCE = 1.0 / 64.0;

   private final List<Marker> markers = new ArrayList<>();
   private Marker edited;
   private int editModifiers;
   private final List<Runnable> listeners = new ArrayList<>();

   /** Adds a marker pinning the source time to the content time (when reading a note). */
   public Marker addMarker(final double time, final double sourceTime)
   {
      final Marker marker = new Marker(time, sourceTime);
      markers.add(indexAfter(time), marker);
      changed();
      return marker;
   }

   private int indexAfter(final double time)
   {
      int i = 0;
      while (i < markers.size() && markers.get(i).getTime() <= time)
         i++;
      return i;
   }

   /** The source time that plays at the content time. */
   public double sourceTimeAt(final double time)
   {
      final int n = markers.size();
      if (n == 0)
         return time;
      if (n == 1)
         return markers.get(0).getSourceTime() + time - markers.get(0).getTime();
      int next = indexAfter(time);
      // beyond the outer markers the tempo of the outer pair goes on
      next = Math.max(1, Math.min(next, n - 1));
      final Marker a = markers.get(next - 1);
      final Marker b = markers.get(next);
      final double span = b.getTime() - a.getTime();
      if (span <= 0.0)
         return a.getSourceTime();
      return a.getSourceTime() + (time - a.getTime()) * (b.getSourceTime() - a.getSourceTime()) / span;
   }

   /**
    * The markers that pressing at the content time would insert (shown before the press): one at the time, unless a
    * marker is there already. The clip and loop iteration tell which part of the content is shown; the list is the
    * caller's to change.
    */
   public List<PreviewEvent> createPreviewEvents(final double time, final int modifierBits, final boolean quantize,
      final ResizableItem clip, final int loopIteration)
   {
      final List<PreviewEvent> result = new ArrayList<>();
      if (markerNear(time) == null && isInContent(time, clip))
         result.add(new PreviewEvent(time, sourceTimeAt(time)));
      return result;
   }

   private Marker markerNear(final double time)
   {
      for (final Marker marker : markers)
         if (Math.abs(marker.getTime() - time) < MIN_DISTANCE)
            return marker;
      return null;
   }

   private static boolean isInContent(final double time, final ResizableItem clip)
   {
      if (clip == null)
         return true;
      final ClipRange range = clip.getClipRange();
      return range == null || time >= range.getStart() - MIN_DISTANCE && time <= range.getEnd() + MIN_DISTANCE;
   }

   /** Begins an edit: inserts a marker at the content time pinning the source audio there. */
   public void beginEdit(final double time, final int modifierBits, final boolean quantize, final ResizableItem clip,
      final int loopIteration)
   {
      assert Checks.check(edited == null);
      editModifiers = modifierBits;
      edited = addMarker(time, sourceTimeAt(time));
   }

   /** Moves the edited marker to the content time, keeping it between its neighbours. */
   public void updateEditTime(final double time)
   {
      assert Checks.check(edited != null);
      final int index = markers.indexOf(edited);
      double min = Double.NEGATIVE_INFINITY;
      double max = Double.POSITIVE_INFINITY;
      if (index > 0)
         min = markers.get(index - 1).getTime() + MIN_DISTANCE;
      if (index < markers.size() - 1)
         max = markers.get(index + 1).getTime() - MIN_DISTANCE;
      edited.time = max < min ? edited.time : ClampUtil.clamp(time, min, max);
      changed();
   }

   /** Ends the edit, keeping the marker. */
   public void finishEdit()
   {
      assert Checks.check(edited != null);
      edited = null;
   }

   /** Ends the edit, taking the inserted marker out again. */
   public void cancelEdit()
   {
      assert Checks.check(edited != null);
      markers.remove(edited);
      edited = null;
      changed();
   }

   private void changed()
   {
      for (final Runnable listener : new ArrayList<>(listeners))
         listener.run();
   }
}
