/*
 * Static helpers that build, filter and measure slice segments, and keep no state between calls.
 * Segments come from detected slices, from a fixed grid step, from an even split of the beat
 * content, from onset times on a curve, or from weighted transient times. The generating methods
 * append to a list that the caller owns, and each stops at its own segment limit. The rest merge
 * segments that share a rounded position, compute per-segment distances, and measure part lists.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SpectralSeries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class SegmentUtils
{
   /**
    * Converts each detected slice in list order, so the result has one segment per input.
    */
   public static List<SliceSegment> convertAll (final List<DetectedSlice> detected)
   {
      final List<SliceSegment> converted = new ArrayList<> ();
      for (final DetectedSlice slice : detected)
      {
         converted.add (SliceSegment.fromDetected (slice));
      }
      return converted;
   }


   /**
    * Keeps at most one segment per rounded position and returns them sorted by position. Marker
    * positions are rounded with the same function so that the two sets of keys match.
    */
   public static List<SliceSegment> deduplicateSegments (final List<SliceSegment> newSegments,
      final List<EditedPositionsValue> markers)
   {
      // Positions are rounded so that nearly equal ones share a key
      final Function<Double, Double> snap = position -> Math.round (position * 1000.0) * 0.01;
      final Set<Double> markerSet = new HashSet<> ();
      if (markers != null)
      {
         for (final EditedPositionsValue marker : markers)
         {
            markerSet.add (snap.apply (marker.getPosition ()));
         }
      }

      final Map<Double, SliceSegment> bestAtPosition = new HashMap<> ();
      for (final SliceSegment newSlice : newSegments)
      {
         final double pos = snap.apply (newSlice.position);
         final SliceSegment existing = bestAtPosition.get (pos);
         final boolean noExisting = existing == null;
         // For a detected segment, this is true only when no marker sits at its rounded position.
         final boolean existingIsPassThrough = !newSlice.isUserDefined () && !markerSet.contains (pos);
         // Fills an empty key with any user-defined segment, or with a detected one not at a
         // marker. A detected segment at a marker position is dropped, and a later duplicate never
         // replaces an earlier one of the same kind.
         final boolean pickNew = noExisting && (existingIsPassThrough || newSlice.isUserDefined ());
         // A user-defined segment replaces a detected one at the same position
         final boolean upgradeToBeat = newSlice.isUserDefined () && existing != null && !existing.isUserDefined ();

         if (pickNew || upgradeToBeat)
            bestAtPosition.put (pos, newSlice);
      }


      final List<SliceSegment> result = new ArrayList<> (bestAtPosition.values ());
      result.sort (Comparator.comparingDouble (SliceSegment::getPosition));
      return result;
   }


   /**
    * Appends segments of one grid step each from loopStart, adding at most minimum of them. For
    * example, with a step of 1.0, a start of 0, an end of 2.5 and a minimum of 10, it adds
    * segments of length 1, 1 and 0.5, then stops because 3 is past 2.5.
    */
   public static void addSegmentsByStep (final double loopStart, final double loopEnd,
      final double beatContent, final StepSettings settings, final ArrayList<SliceSegment> output, final int minimum)
   {
      final double stepLen = com.drarovan.base.sound.TimeConversion.toDuration (settings.getGridSize () / 24.0, beatContent);
      // The last segment is cut at loopEnd, and it is dropped if it falls below a quarter step, or
      // below 0.125 when that is smaller.
      final double minStepLen = Math.min (stepLen * 0.25, 0.125);
      double pos = loopStart;
      for (int i = 0; i < minimum; i++, pos += stepLen)
      {
         if (pos > loopEnd)
            break;
         final double len = Math.min (stepLen, loopEnd - pos);
         if (len < minStepLen)
            break;
         output.add (new SliceSegment (pos, len, false, 0, 0, 0));
      }
   }


   /**
    * Splits beatContent into equal steps and appends the first min(minimum, assignments) of them.
    * For example, a content of 8 with 4 assignments and a minimum of 2 gives segments at start and
    * start + 2, each of length 2.
    */
   public static void addEvenSegments (final double loopStart, final double beatContent,
      final int assignments, final ArrayList<SliceSegment> output, final int minimum)
   {
      if (beatContent > 0)
      {
         final double stepLen = beatContent / assignments;
         final int count = Math.min (minimum, assignments);
         for (int i = 0; i < count; i++)
            output.add (new SliceSegment (loopStart + i * stepLen, stepLen, false, 0, 0, 0));
      }
   }


   /**
    * Returns whether a segment was added. Gaps under 0.001 or shorter than minDuration add
    * nothing.
    */
   private static boolean addSegmentIfLongEnough (final double pos, final double nextPos,
      final double minDuration, final ArrayList<SliceSegment> segments)
   {
      if (nextPos - pos < 0.001)
         return false;

      final double segmentDuration = nextPos - pos;
      if (segmentDuration >= minDuration)
      {
         segments.add (new SliceSegment (pos, segmentDuration, false, 0, 0, 0));
         return true;
      }

      return false;
   }


   /**
    * Cuts the range at the detected onsets and closes it with a final segment that runs to
    * endTime.
    */
   public static void addSegmentsFromCurve (final SpectralSeries odfCurve,
      final double startTime, final double endTime, final double sensitivity,
      final ArrayList<SliceSegment> result, final int stepsNeeded)
   {
      assert Assertions6.check (odfCurve != null);
      if (odfCurve == null)
         return;

      final double sampleEnd = endTime;
      final double minDuration = 0.05;

      final double[] transients = odfCurve.detectEvents (startTime, sampleEnd, sensitivity).getOnsets ();

      if (transients.length == 0)
         return;

      double lastPos = startTime;
      for (final double pos : transients)
      {
         // Only onsets in the range (startTime, endTime] are used.
         if (pos <= startTime || pos > sampleEnd)
            continue;

         // lastPos moves only when a segment is added, so a gap that is too short merges into the
         // next segment.
         if (addSegmentIfLongEnough (lastPos, pos, minDuration, result))
         {
            lastPos = pos;
         }

         // The limit counts every entry in result, including entries that were there before this
         // call.
         if (result.size () >= stepsNeeded)
            return;
      }

      if (lastPos < sampleEnd)
      {
         if (result.size () < stepsNeeded)
            addSegmentIfLongEnough (lastPos, sampleEnd, minDuration, result);
      }
   }


   /**
    * Unlike the curve version, the limit here counts only the segments added by this call.
    */
   public static void addSegmentsFromSamples (final MaxSegmentTree segmentTree,
      final double startSample, final double endSample, final double sensitivity,
      final ArrayList<SliceSegment> result, final int stepsNeeded)
   {
      if (segmentTree == null)
         return;

      // Only transients inside the range whose weight reaches the cutoff become segments
      final double transientCutoff = invertWeight (sensitivity);
      final double[] sampleTimes = segmentTree.getTimes ().toArray ();
      final double[] transients = segmentTree.getValues ().toArray ();
      final int count = sampleTimes.length;
      final double minDuration = 0.05;

      int added = 0;
      for (int i = 0; i < count; i++)
      {
         final double pos = sampleTimes[i];
         final double z = transients[i];
         if (!(pos >= startSample && pos <= endSample))
            continue;
         if (!(z >= transientCutoff))
            continue;

         // Each segment runs to the next sample time, capped at endSample, and is kept only if it
         // is strictly longer than 0.05.
         final double nextPos = i + 1 < count ? Math.min (sampleTimes[i + 1], endSample) : endSample;
         if (nextPos - pos > minDuration)
         {
            result.add (new SliceSegment (pos, nextPos - pos, false, 0, 0, 0));
            added++;
            if (added >= stepsNeeded)
               return;
         }
      }
   }


   /**
    * Maps a sensitivity of 1 to 0 and a sensitivity of 0 to 2. For example, a sensitivity of 0.75
    * gives a cutoff of 0.5.
    */
   public static double invertWeight(double sensitivity)
   {
     return 2.0 * (1.0 - sensitivity);
   }


   /**
    * Returns one distance per segment, with a floor of 0.01. For positions 0, 1 and 3 with a total
    * of 4, SAMPLE_END gives 4, 3 and 1. Any other mode gives the gaps to the next position, with
    * the total closing the last one, which is 1, 2 and 1.
    */
   public static List<Double> computeDistances (final SliceDuration splitMode,
      final double totalSampleLength, final List<SliceSegment> results)
   {
      final List<Double> distances = new ArrayList<> ();

      if (splitMode == SliceDuration.SAMPLE_END)
      {
         for (final SliceSegment entry : results)
            distances.add (Math.max (Math.abs (totalSampleLength - entry.position), 0.01));
      }
      else
      {
         double last = 0.0;
         for (int i = 0; i < results.size (); i++)
         {
            final SliceSegment entry = results.get (i);
            if (i > 0)
               distances.add (Math.max (Math.abs (entry.position - last), 0.01));

            last = entry.position;
         }
         if (!results.isEmpty ())
            distances.add (Math.max (Math.abs (totalSampleLength - results.getLast ().position), 0.01));
      }
      return distances;
   }


   /**
    * When the flag is true, it sums the length of each part. When it is false, it measures the
    * span from the first start to the last end, so the parts are expected to be in order. An empty
    * list gives 0.
    */
   public static double totalLength (final List<SlicePart> parts,
      final boolean totalLength)
   {
      if (!parts.isEmpty ())
      {
         if (totalLength)
         {
            return parts.stream ()
                        .mapToDouble (part -> part.getEnd () - part.getStart ())
                        .sum ();
         }
         return parts.getLast ().getEnd () - parts.getFirst ().getStart ();
      }
      return 0;
   }


   public static double startOfFirst (final List<SlicePart> parts)
   {
      // Returns -1 for an empty list.
      return parts.isEmpty () ? -1 : parts.getFirst ().getStart ();
   }


   /**
    * True only for the chromatic, white-key and black-key modes.
    */
   public static boolean isPlayableKey (final SliceAssignmentMode assignmentMode)
   {
      return assignmentMode == SliceAssignmentMode.KEY_CHROMATIC
         || assignmentMode == SliceAssignmentMode.KEY_WHITE
         || assignmentMode == SliceAssignmentMode.KEY_BLACK;
   }
}
