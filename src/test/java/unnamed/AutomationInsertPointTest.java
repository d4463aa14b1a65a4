/*
 * Drives an inserted automation point in two ways. The first uses a minimal lane and insert-edit
 * subclass that implement only what the edit calls. The second uses the drag action a value
 * timeline widget creates on a track lane. An edit is made, attached to a document, begun, moved
 * with setTime, setValue and apply, then either closed, which keeps the point, or cancelled, which
 * removes it. The drag test turns beats and values into pixels of a 100 by 106 widget and checks
 * press, move, cancel and release.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.flt.widget.core.timeline.interaction.DragEvent;
import com.drarovan.flt.widget.core.timeline.interaction.DragOption;
import com.drarovan.flt.widget.core.timeline.interaction.InsertAndMoveTrackAutomationEventDragAction;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A point inserted into an automation lane and dragged (AbstractInsertPoint, and the drag action of a track lane):
 * the values it gives, and cancel.
 */
class AutomationInsertPointTest
{
   private static final double EPS = 1e-9;

   private static final NormalizedValue PARAMETER = NormalizedValue.create(0.0, 1.0, 0.0);

   /** A lane of the parameter's automation. */
   private static final class Lane extends AutomationLane2
   {
      /**
       * Every lane answers with the single shared PARAMETER, whose range is 0..1.
       */
      @Override
      public AbstractAutomatableParameter getContext()
      {
         return PARAMETER;
      }

      @Override
      public int indexOf(final double time)
      {
         return indexAt(time, true);
      }

      @Override
      public double valueAt(final double time, final boolean before, final boolean snap)
      {
         // The three-argument form ignores snap and passes !before as the flag of the two-argument
         // form the tests call directly.
         return valueAt(time, !before);
      }

      @Override
      public List<ListedValueEvent> getValueEvents()
      {
         // These list-editing methods all throw, so the tests pass only if the insert edit reaches
         // the lane without calling any of them.
         throw new UnsupportedOperationException();
      }

      @Override
      public ListedValueEvent insertValueEvent(final double time, final double value, final boolean hold)
      {
         throw new UnsupportedOperationException();
      }

      @Override
      public void moveValueEvent(final ListedValueEvent event, final double time, final double value)
      {
         throw new UnsupportedOperationException();
      }

      @Override
      public void removeValueEvent(final ListedValueEvent event)
      {
         throw new UnsupportedOperationException();
      }
   }

   /** The insert edit of the lane, as the automation editor makes it. */
   private static final class InsertPoint extends AbstractInsertPoint
   {
      InsertPoint(final Lane lane, final double time, final double value)
      {
         // The edit starts at the given time and value on this lane; the last two arguments are
         // null.
         initialize(time, value, lane, null, null);
      }

      @Override
      protected MetadataTarget createPoint(final AutomationEvent event, final EventSink sink)
      {
         return null;
      }

      @Override
      public ListedValueEvent getReferenceEvent()
      {
         throw new UnsupportedOperationException();
      }

      boolean start()
      {
         // begin is called with null, and the tests require it to return true.
         return begin(null);
      }
   }

   private static Lane laneWith(final double... timesAndValues)
   {
      final Lane lane = new Lane();
      // Arguments come in time and value pairs, so an odd count throws
      // ArrayIndexOutOfBoundsException on the missing last value. Each pair becomes a linear point
      // added with addEvent.
      for (int i = 0; i < timesAndValues.length; i += 2)
         lane.addEvent(ValueEvent.create(timesAndValues[i], timesAndValues[i + 1], CurveType.LINEAR, 0.0));
      return lane;
   }

   @Test
   void anInsertedPointIsMovedWhereTheDragGoes()
   {
      final Lane lane = laneWith(0.0, 0.0, 8.0, 0.0);
      final ProjectDocument document = new ProjectDocument();
      final InsertPoint edit = new InsertPoint(lane, 4.0, 1.0);
      edit.attach(document, null);
      assertTrue(edit.start());
      // The lane is flat 0 from 0 to 8 with 1.0 inserted at 4, so at 2.0 the line from 0 to 1 over
      // 0..4 gives 0.5.
      assertEquals(1.0, lane.valueAt(4.0, true), EPS);
      assertEquals(0.5, lane.valueAt(2.0, true), EPS);
      // Beginning the insert leaves the document's selection empty.
      assertTrue(document.getSelection().isEmpty());

      // Moved to time 2.0 and value 0.5 and applied, the point makes 1.0 read 0.25, halfway up the
      // line from 0, and the lane stays ordered.
      edit.setTime(2.0);
      edit.setValue(0.5);
      edit.apply();
      assertEquals(0.5, lane.valueAt(2.0, true), EPS);
      assertEquals(0.25, lane.valueAt(1.0, true), EPS);
      assertTrue(lane.isOrdered());

      // After close the point stays, so the lane has three events. At 5.0 the line from 0.5 at 2
      // to 0 at 8 gives 0.5 - 0.5 * 3/6 = 0.25.
      edit.close();
      assertFalse(edit.isOpen());
      assertEquals(3, lane.size());
      assertEquals(0.5, edit.getValue(), EPS);
      assertEquals(0.25, lane.valueAt(5.0, true), EPS);
      assertEquals(0.0, lane.valueAt(8.0, true), EPS);
   }

   @Test
   void cancelTakesThePointOutAgain()
   {
      // Cancel removes the inserted point. The lane is back to two events, 6.0 reads the flat 0.2
      // again, and no event remains at 6.0.
      final Lane lane = laneWith(0.0, 0.2, 8.0, 0.2);
      final InsertPoint edit = new InsertPoint(lane, 3.0, 0.9);
      edit.attach(new ProjectDocument(), null);
      assertTrue(edit.start());
      edit.setTime(6.0);
      edit.apply();
      assertEquals(0.9, lane.valueAt(6.0, true), EPS);

      edit.cancel();
      assertEquals(2, lane.size());
      assertEquals(0.2, lane.valueAt(6.0, true), EPS);
      assertSame(null, lane.eventAtTime(6.0));
   }

   @Test
   void aDragOnATrackLaneInsertsAPointUnderThePointerMovesItAndCancelRestoresTheLane()
   {
      // A track lane on a 0..1 parameter, rising from 0 at beat 0 to 1 at beat 8.
      final LaneEntry lane =
         LaneEntry.create(AutomationPasteTest.reference(NormalizedValue.create(0.0, 1.0, 0.0)), true);
      final AutomationSectionBase curve = lane.getContent().getSection();
      curve.insertValueEvent(0.0, 0.0, false);
      curve.insertValueEvent(8.0, 1.0, false);
      final List<ListedValueEvent> before = List.copyOf(curve.getValueEvents());
      // The widget shows beats 0..10 across 100 pixels, so 10 pixels a beat. The operation factory
      // resolves each lane owner to its automation section, and its second function returns 0.0
      // for any owner.
      final ValueTimelineWidget widget = new ValueTimelineWidget(new TimelineContext(0.0, 10.0), new EditorContext(
         new LaneOperationFactory(owner -> ((LaneEntry) owner).getContent().getSection(), owner -> 0.0)), null);
      widget.setSize(100, 106);

      // Pressing at beat 4 inserts a point on the existing line, where the value is 0.5.
      final InsertAndMoveTrackAutomationEventDragAction drag = pressAt(widget, lane, 4.0);
      assertEquals(3, curve.getValueEvents().size());
      assertEquals(4.0, curve.getValueEvents().get(1).getTime(), EPS);
      assertEquals(0.5, curve.getValueEvents().get(1).getValue(), EPS);
      // x 60 at 10 pixels a beat puts the point at beat 6, and y 33 gives the value 0.7.
      drag.move(pointerAt(60.0, 33.0));
      assertEquals(6.0, curve.getValueEvents().get(1).getTime(), EPS);
      assertEquals(0.7, curve.getValueEvents().get(1).getValue(), EPS);
      // Cancel restores exactly the events copied before the press.
      drag.cancel();
      assertEquals(before, curve.getValueEvents());

      // A second drag, pressed at x 40, moves far above the widget and is released. It keeps its
      // point, and the value ends at the top of the range, 1.0.
      final InsertAndMoveTrackAutomationEventDragAction kept = pressAt(widget, lane, 4.0);
      kept.move(pointerAt(40.0, -500.0));
      kept.release();
      assertEquals(3, curve.getValueEvents().size());
      assertEquals(1.0, curve.getValueEvents().get(1).getValue(), EPS);
   }

   /** A drag pressed at the time (and mid-height) on the lane shown by the widget (10 pixels a beat). */
   private static InsertAndMoveTrackAutomationEventDragAction pressAt(final ValueTimelineWidget widget,
      final LaneEntry lane, final double time)
   {
      // The pointer starts time * 10 pixels across and 53 down. The drag event carries the lane's
      // section, the time and a hold option set to false.
      final InsertAndMoveTrackAutomationEventDragAction drag = new InsertAndMoveTrackAutomationEventDragAction(widget,
         new DragEvent(lane.getContent().getSection(), time, null, false, 0.0, new DragOption("hold", false)), lane,
         new DoublePoint(time * 10.0, 53.0), MenuRole.NONE, false);
      drag.press(null, null, List.of());
      return drag;
   }

   private static MouseMovedEvent pointerAt(final double x, final double y)
   {
      // Builds a pointer-moved event at pixel x, y. Every other field is null, zero or false,
      // except one flag near the end, which is true.
      return new MouseMovedEvent(null, null, 0, MenuRole.NONE, false, null, 0, 0, 0, 0, x, y, 0, 0, false, true, 0);
   }
}
