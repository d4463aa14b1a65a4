/*
 * Exercises automation points kept in time order in plain lists, the values interpolated between
 * them, shaped segments, splitting and conversion, normalized parameter ranges, and a recorded
 * pass merged into a lane. The insert helper places each point at the index EventIndex returns for
 * its time, so every list the tests build stays sorted. The move helper depends on that: it takes
 * the point out, changes its time and inserts it again. Values are compared within EPS, and within
 * a looser 1e-6 for the shaped curve.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.ConversionMode;
import com.drarovan.ramona.core.EventConverter;

/**
 * Automation points inserted into and moved within a curve, and the values the curve then has at times; a recorded
 * pass merged into a lane (EventTimelineCurve).
 */
class AutomationCurveTest
{
   private static final double EPS = 1e-9;

   private static final NormalizedValue PARAMETER = NormalizedValue.create(0.0, 100.0, 50.0);

   private static void insert(final List<ValueEvent> points, final ValueEvent point)
   {
      // Inserting at the index searched for the point's time keeps the list sorted by time,
      // whatever order points are added in.
      points.add(EventIndex.indexFor(points, point.time(), true), point);
   }

   private static void move(final List<ValueEvent> points, final ValueEvent point, final double time)
   {
      // The point is removed before its time changes, because the search that places it again
      // assumes the rest of the list is still ordered.
      points.remove(point);
      point.setTime(time);
      insert(points, point);
   }

   @Test
   void insertedAndMovedPointsGiveTheValuesBetweenThem()
   {
      final List<ValueEvent> points = new ArrayList<>();
      // Points are added out of order and end up sorted as 0, 4, 8.
      insert(points, ValueEvent.create(4.0, 1.0, CurveType.LINEAR, 0.0));
      insert(points, ValueEvent.create(0.0, 0.0, CurveType.LINEAR, 0.0));
      insert(points, ValueEvent.create(8.0, 0.5, CurveType.HOLD, 0.0));

      // Before the first point its value 0.0 holds. At 2.0 the line from (0, 0) to (4, 1) gives
      // 0.5. At 6.0 the line from (4, 1) to (8, 0.5) gives 0.75. Past the last point its 0.5
      // holds.
      assertEquals(0.0, Interpolator.interpolate(points, -1.0, PARAMETER, true), EPS);
      assertEquals(0.5, Interpolator.interpolate(points, 2.0, PARAMETER, true), EPS);
      assertEquals(0.75, Interpolator.interpolate(points, 6.0, PARAMETER, true), EPS);
      assertEquals(0.5, Interpolator.interpolate(points, 20.0, PARAMETER, true), EPS);

      final ValueEvent top = points.get(1);
      move(points, top, 2.0);
      assertEquals(0.5, Interpolator.interpolate(points, 1.0, PARAMETER, true), EPS);
      assertEquals(0.75, Interpolator.interpolate(points, 5.0, PARAMETER, true), EPS);
   }

   @Test
   void aHeldPointKeepsItsValueUntilTheNextAndAPointAtTheTimeCountsOnlyWhenInclusive()
   {
      final List<ValueEvent> points = new ArrayList<>();
      insert(points, ValueEvent.create(0.0, 0.2, CurveType.HOLD, 0.0));
      insert(points, ValueEvent.create(4.0, 0.9, CurveType.LINEAR, 0.0));

      // The HOLD point keeps 0.2 up to 3.99. At exactly 4.0 the next point counts only when the
      // last argument is true; with false the held 0.2 still applies.
      assertEquals(0.2, Interpolator.interpolate(points, 3.99, PARAMETER, true), EPS);
      assertEquals(0.9, Interpolator.interpolate(points, 4.0, PARAMETER, true), EPS);
      assertEquals(0.2, Interpolator.interpolate(points, 4.0, PARAMETER, false), EPS);
   }

   @Test
   void aShapedSegmentPassesThroughTheMiddleValueItWasMadeFrom()
   {
      // curveBetween gives the shape that makes the segment from 0 to 1 pass through 0.8 at its
      // middle. The shape is stored on the start point, and the midpoint of 0..2 is read back at
      // 1.0.
      final double shape = Interpolator.curveBetween(0.0, 1.0, 0.8);
      final List<ValueEvent> points = new ArrayList<>();
      insert(points, ValueEvent.create(0.0, 0.0, CurveType.LINEAR, shape));
      insert(points, ValueEvent.create(2.0, 1.0, CurveType.LINEAR, 0.0));
      assertEquals(0.8, Interpolator.interpolate(points, 1.0, PARAMETER, true), 1e-6);
   }

   @Test
   void splittingAndConvertingKeepTheCurve()
   {
      final ValueEvent start = ValueEvent.create(0.0, 0.0, CurveType.LINEAR, 0.0);
      final ValueEvent end = ValueEvent.create(4.0, 1.0, CurveType.LINEAR, 0.0);
      // Splitting the line from 0 to 1 over 0..4 at time 1.0 gives a point with value 1/4 = 0.25.
      final AutomationEvent split = start.splitWith(end, 1.0, PARAMETER);
      assertEquals(1.0, split.time(), EPS);
      assertEquals(0.25, split.getValue(), EPS);

      // The converter returns a different object that keeps the same time and value.
      final AutomationEvent converted = (AutomationEvent) EventConverter.create().convert(split, ConversionMode.DEFAULT);
      assertNotSame(split, converted);
      assertEquals(split.time(), converted.time(), EPS);
      assertEquals(split.getValue(), converted.getValue(), EPS);
   }

   @Test
   void theRangeMapsPlainValuesToNormalizedOnes()
   {
      // The default 50 in 0..100 normalizes to 0.5, and 0.25 maps linearly to 25. With logarithmic
      // scaling over 20..20000, 0.5 gives the geometric mean sqrt(20 * 20000), about 632.456, and
      // converting back returns 0.5.
      assertEquals(0.5, PARAMETER.getNormalized(), EPS);
      assertEquals(25.0, PARAMETER.toValue(0.25), EPS);
      final NormalizedValue frequency = NormalizedValue.range(20.0, 20000.0, 1000.0, Scaling.LOGARITHMIC, Unit.HERTZ);
      assertEquals(632.455532, frequency.toValue(0.5), 1e-6);
      assertEquals(0.5, frequency.toNormalized(frequency.toValue(0.5)), EPS);
   }

   @Test
   void searchFindsTheFirstOrLastPointAtATime()
   {
      final List<ValueEvent> points = new ArrayList<>();
      insert(points, ValueEvent.create(1.0, 0.0, CurveType.LINEAR, 0.0));
      insert(points, ValueEvent.create(2.0, 0.0, CurveType.LINEAR, 0.0));
      insert(points, ValueEvent.create(2.0, 0.5, CurveType.LINEAR, 0.0));
      insert(points, ValueEvent.create(3.0, 0.0, CurveType.LINEAR, 0.0));
      // Two points share time 2.0, at indices 1 and 2: true returns the first and false the last.
      // Time 2.5 is absent and gives -4, which normalize turns into insertion index 3, between 2.0
      // and 3.0.
      assertEquals(1, EventIndex.search(points, 2.0, true));
      assertEquals(2, EventIndex.search(points, 2.0, false));
      assertEquals(-4, EventIndex.search(points, 2.5, true));
      assertEquals(3, EventIndex.normalize(-4));
      assertEquals(2, EventIndex.eventsInRange(points, 2.0, 3.0, false).size());
   }

   @Test
   void aRecordedPassMergesIntoTheCurveItCrosses()
   {
      final NormalizedValue parameter = NormalizedValue.create(0.0, 1.0, 0.0);
      // A lane on a reference to a 0..1 parameter, held flat at 0.2 from beat 0 to beat 8.
      final AutomationSectionBase lane =
         LaneEntry.create(AutomationPasteTest.reference(parameter), true).getContent().getSection();
      lane.insertValueEvent(0.0, 0.2, false);
      lane.insertValueEvent(8.0, 0.2, false);
      // The pass writes into the lane as its events arrive. After points at 0.8 every half beat
      // from 2.0 to 4.0, the lane keeps only the two edges of the pass, each doubled: a jump from
      // 0.2 to 0.8 at 2.0 and back at 4.0.
      final EventTimelineCurve pass = new EventTimelineCurve(lane, parameter, -1.0, false);
      for (double time = 2.0; time <= 4.0; time += 0.5)
         pass.addEvent(parameter.createNormalizedEvent(time, 0.8, CurveType.LINEAR, 0.0), false);

      assertEquals(List.of(0.0, 2.0, 2.0, 4.0, 4.0, 8.0),
         lane.getValueEvents().stream().map(ListedValueEvent::getTime).toList());
      assertEquals(List.of(0.2, 0.2, 0.8, 0.8, 0.2, 0.2),
         lane.getValueEvents().stream().map(ListedValueEvent::getValue).toList());

      // A point at 5.0 with 0.2, then apply, extends the pass. At 3.0 the value stays 0.8. At 4.5,
      // halfway from 0.8 at 4.0 to 0.2 at 5.0, it is 0.5. By 6.0 it is back on the flat 0.2.
      pass.addEvent(parameter.createNormalizedEvent(5.0, 0.2, CurveType.LINEAR, 0.0), false);
      pass.apply();
      assertEquals(0.8, lane.valueAt(3.0, false, false), EPS);
      assertEquals(0.5, lane.valueAt(4.5, false, false), EPS);
      assertEquals(0.2, lane.valueAt(6.0, false, false), EPS);
   }
}
