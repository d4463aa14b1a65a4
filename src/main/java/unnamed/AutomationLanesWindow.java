/*
 * Shows a panel of value timelines, one for each automation lane of a project's top-level tracks,
 * stacked in a column. showLanes collects the lanes and rebuilds the column only when that list
 * changes; create runs it once, then registers the follow listener so it reruns after each project
 * change. close unregisters that listener. In each LaneTimeline, a selection press starts an
 * insert-and-move drag whose press, moves and release share one undo step, and the key handler and
 * paint read the drag's progress through the active field.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Size;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.flt.widget.core.timeline.interaction.DragEvent;
import com.drarovan.flt.widget.core.timeline.interaction.DragOption;
import com.drarovan.flt.widget.core.timeline.interaction.InsertAndMoveTrackAutomationEventDragAction;
import com.drarovan.flt.widget.core.timeline.interaction.TimelineDragAction;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.DropEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * The automation lanes of a project's top-level tracks, one under the other: a value timeline for each lane, following
 * the project's changes. A press on a lane inserts a point there and the drag moves it, as one undoable step; Escape
 * during the drag cancels it.
 */
public class AutomationLanesWindow extends PanelBase
{
   /**
    * Every lane timeline is 640 by 80 pixels; at 10 pixels per beat, that width spans 64 beats.
    */
   private static final long LANE_WIDTH = 640;
   private static final long LANE_HEIGHT = 80;
   private static final double PIXELS_PER_BEAT = 10.0;

   private final com.drarovan.flt.document.core.master.EventSink project;
   /**
    * Every timeline shares this editor; its factory treats each owner as a LaneEntry and reads the
    * section of its content, and its second function gives 0.0 for every owner.
    */
   private final EditorContext editor = new EditorContext(new LaneOperationFactory(
      owner -> ((LaneEntry) owner).getContent().getSection(), owner -> 0.0));
   /**
    * Shows the lanes the project has now, after each change of the project (undo and redo among them); closes the
    * panel once the project is closed.
    */
   private final Runnable follow;
   /**
    * The lanes currently shown, kept so that showLanes can tell whether a rebuild is needed; null
    * before the first call.
    */
   private List<LaneEntry> shown;

   protected AutomationLanesWindow(final com.drarovan.flt.document.core.master.EventSink project)
   {
      this.project = project;
      // follow is built here, not inline, so that close can remove the very Runnable instance that
      // create added.
      this.follow = () -> showOrClose(project, this::showLanes);
   }

   /** The lanes of the project: a timeline for each automation lane of its top-level tracks, as the project changes. */
   public static AutomationLanesWindow create(final com.drarovan.flt.document.core.master.EventSink project)
   {
      assert Assertions4.check(project != null);
      final AutomationLanesWindow window = new AutomationLanesWindow(project);
      window.setCancelButtonVisible(true);
      window.setCloseable(true);
      window.showLanes();
      project.addStateListener(window.follow);
      return window;
   }

   /** A timeline for each lane of the project's top-level tracks; built again only when those lanes changed. */
   private void showLanes()
   {
      final List<LaneEntry> lanes = new ArrayList<>();
      final TrackGroup root = project.getRootTrackGroup();
      // A project without a root group yields an empty list, so the panel shows no lanes instead
      // of failing.
      for (final TrackContainer item : root == null ? List.<TrackContainer>of() : root.children())
         if (item instanceof final ChangeEvent track)
            for (final AutomationLane lane : track.lanes())
               if (lane instanceof final LaneEntry entry && entry.getContent().getSection() != null)
                  lanes.add(entry);
      // List.equals compares entries in order, so the same lanes in the same order keep the
      // existing timelines, along with any drag in progress, across unrelated changes.
      if (lanes.equals(shown))
         return;
      shown = lanes;
      final BoxLayout column = BoxLayout.createColumn(2);
      for (final LaneEntry entry : lanes)
      {
         final LaneTimeline timeline = new LaneTimeline(entry);
         timeline.setSize(LANE_WIDTH, LANE_HEIGHT);
         column.add(timeline);
      }
      setContent(column);
      // The panel is as wide as one lane and as tall as the stacked column, with room added for
      // the buttons.
      final Size size = withButtons(new Size(LANE_WIDTH, column.getMinSize().getHeight()));
      setSize(size.getWidth(), size.getHeight());
      layout();
   }

   @Override
   public void close(final int dialogResult)
   {
      // The listener is removed before closing, so later project changes no longer call showLanes
      // on this panel.
      project.removeStateListener(follow);
      super.close(dialogResult);
   }

   /** The timeline of one lane: paints its curve and points, and starts the insert drag on a press. */
   private final class LaneTimeline extends ValueTimelineWidget
   {
      private final LaneEntry lane;
      /**
       * The drag currently in progress, read by the Escape handler and by paint; null between
       * drags.
       */
      private TimelineDragAction active;

      LaneTimeline(final LaneEntry lane)
      {
         super(new TimelineContext(0.0, PIXELS_PER_BEAT), editor, null);
         this.lane = lane;
         setFocusable(true);
         setInputHandler(new WidgetInputHandler()
         {
            @Override
            public ChildWindow getTransform()
            {
               return LaneTimeline.this;
            }

            @Override
            public void onKey(final KeyInput event)
            {
               // Escape acts only while a drag is still editing; after cancel, finish sees that it
               // is no longer editing and discards the undo step.
               if (event.isPressed() && event.getKey() == KeyCode.ESCAPE && active != null && active.isEditing())
               {
                  active.cancel();
                  event.consume();
               }
            }

            @Override
            public DropEffect onPointer(final PointerInput event)
            {
               // Pointer and gesture input is refused here; presses reach the timeline through
               // createDragOperation instead.
               return DropEffect.NOT_ALLOWED;
            }

            @Override
            public void onFocus(final FocusInput event)
            {
            }

            @Override
            public DropEffect onGesture(final GestureInput event)
            {
               return DropEffect.NOT_ALLOWED;
            }
         });
      }

      @Override
      protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
         final MenuRole role, final int clickCount)
      {
         // Only selection presses start a drag; for any other category no operation is made.
         if (category != MenuCategory.SELECTION)
            return null;
         // The press's x is converted to timeline time, and the lane's section, the snapping
         // setting and a hold option of false go with it.
         final DragEvent place = new DragEvent(lane.getContent().getSection(), xToTime(x), null,
            isTimeSnappingEnabled(), 0.0, new DragOption("hold", false));
         final TimelineDragAction action = new InsertAndMoveTrackAutomationEventDragAction(this, place, lane,
            new DoublePoint(x, y), role, false);
         return new DragOperation()
         {
            @Override
            public void recordStartPoint(final MouseButtonPressedEvent event)
            {
               super.recordStartPoint(event);
               active = action;
               // The undo step is opened before press, so inserting the point and every later move
               // undo as one step named Insert Point.
               project.beginUndoStep("Insert Point");
               action.press(event, null, List.of());
            }

            @Override
            public void onDragMove(final MouseMovedEvent event)
            {
               super.onDragMove(event);
               if (action.isEditing())
                  action.move(event);
            }

            @Override
            public void finish(final double x, final double y)
            {
               super.finish(x, y);
               active = null;
               // A drag still editing is committed and its step closed; otherwise the open step is
               // discarded, so a cancelled drag leaves nothing in the undo history.
               if (action.isEditing())
               {
                  action.release();
                  project.endUndoStep();
               }
               else
                  project.discardUndoStep();
            }
         };
      }

      @Override
      protected void paint(final GraphicsContext graphics)
      {
         super.paint(graphics);
         final List<ListedValueEvent> points = lane.getContent().getSection().getValueEvents();
         graphics.newPath();
         // With no points, the lane's value at time 0.0 is drawn as one flat line across the full
         // width.
         if (points.isEmpty())
         {
            // no points: the lane's value across
            final double y = valueToPixel(lane.getContent().getSection().valueAt(0.0, false, false), null);
            graphics.moveTo(0.0, y);
            graphics.lineTo(getWidth(), y);
         }
         // The path runs flat from x 0 to the first point, straight between consecutive points,
         // then flat from the last point to the right edge; with two points it has four segments.
         for (int i = 0; i < points.size(); i++)
         {
            final ListedValueEvent point = points.get(i);
            final double x = timeToX(point.getTime());
            final double y = valueToPixel(point.getValue(), null);
            if (i == 0)
               graphics.moveTo(0.0, y);
            graphics.lineTo(x, y);
            if (i == points.size() - 1)
               graphics.lineTo(getWidth(), y);
         }
         graphics.setColor(PaintColor.FOREGROUND);
         graphics.stroke();
         // Points are drawn after the stroke so they lie over the curve; hold points are drawn in
         // their own style.
         for (final ListedValueEvent point : points)
            PointDrawingUtil.drawPoint(graphics, timeToX(point.getTime()), valueToPixel(point.getValue(), null),
               false, PaintColor.FOREGROUND, PaintColor.BACKGROUND, point.isHold());
         // The drag in progress is painted last, on top of the curve and points.
         if (active != null && active.isEditing())
            active.paint(graphics, true);
      }
   }
}
