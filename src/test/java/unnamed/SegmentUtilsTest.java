/*
 * Checks SegmentUtils' static slicing helpers against hand-worked numbers. Each test builds its
 * own list or inputs, calls one helper and compares counts, positions, lengths or distances, with
 * a tolerance of 1e-9 wherever doubles come out of arithmetic.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Slicing a sample: equal divisions, beat steps, merging with the user's slices, and the slices' lengths. */
class SegmentUtilsTest
{
   @Test
   void equalDivisionsSplitTheRangeEvenly()
   {
      final ArrayList<SliceSegment> segments = new ArrayList<>();
      // The expected values fit a range that starts at 1.0 and spans 2.0, split into four parts of
      // 0.5 at 1.0, 1.5, 2.0 and 2.5.
      SegmentUtils.addEvenSegments(1.0, 2.0, 4, segments, 127);
      assertEquals(4, segments.size());
      assertEquals(1.5, segments.get(1).getPosition(), 1e-9);
      assertEquals(0.5, segments.get(3).getLength(), 1e-9);
   }

   @Test
   void beatStepsFollowTheTempo()
   {
      final ArrayList<SliceSegment> segments = new ArrayList<>();
      final StepSettings eighths = () -> 12;
      // At 120 beats per minute a beat lasts 0.5 s, and the expected step of 0.25 over a range of
      // 2.0 gives the 8 segments asserted.
      SegmentUtils.addSegmentsByStep(0.0, 2.0, 120.0, eighths, segments, 127);
      assertEquals(8, segments.size());
      assertEquals(0.25, segments.get(1).getPosition(), 1e-9);
   }

   @Test
   void aUserSliceReplacesADetectedOneAtTheSamePlace()
   {
      // The first two segments differ only in the user-defined flag, so one of them is dropped.
      // The result is also ordered by position, so the 0.0 segment listed last comes out first.
      final List<SliceSegment> merged = SegmentUtils.deduplicateSegments(List.of(
         new SliceSegment(0.5, 0.5, false, 0, 0, 0), new SliceSegment(0.5, 0.5, true, 0, 0, 0),
         new SliceSegment(0.0, 0.5, false, 0, 0, 0)), null);
      assertEquals(2, merged.size());
      assertFalse(merged.get(0).isUserDefined());
      assertTrue(merged.get(1).isUserDefined());
   }

   @Test
   void slicesLastUpToTheNextOrToTheEnd()
   {
      final List<SliceSegment> slices = List.of(new SliceSegment(0, 1, false, 0, 0, 0),
         new SliceSegment(1, 1, false, 0, 0, 0));
      // SLICE_END gives each slice the gap to the next one (1 - 0 = 1), and the last slice runs to
      // the end (3 - 1 = 2). SAMPLE_END measures every slice to the end (3 - 0 = 3, 3 - 1 = 2).
      assertEquals(List.of(1.0, 2.0), SegmentUtils.computeDistances(SliceDuration.SLICE_END, 3.0, slices));
      assertEquals(List.of(3.0, 2.0), SegmentUtils.computeDistances(SliceDuration.SAMPLE_END, 3.0, slices));
      assertTrue(SegmentUtils.isPlayableKey(SliceAssignmentMode.KEY_WHITE));
      assertFalse(SegmentUtils.isPlayableKey(SliceAssignmentMode.VELOCITY));
   }
}
