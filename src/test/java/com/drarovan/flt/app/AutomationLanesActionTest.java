/*
 * Each test builds a new project with a MIDI lane through midiLane, then opens the automation
 * lanes timeline in the active window. One test drags on the timeline with events built the way
 * the agent builds them and checks points and undo. Another paints the timeline into a bitmap. The
 * last checks that the timeline follows undo and redo. Everything runs inside syncExec, on the
 * app's thread.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Point;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.java2d.Java2DBitmap;
import com.drarovan.graphics.java2d.Java2DRenderer;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.AutomationSectionBase;
import unnamed.ButtonSet;
import unnamed.ChangeEvent;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.LaneEntry;
import unnamed.ListedValueEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MidiAutomationType;
import unnamed.MouseMovedEvent2;
import unnamed.UndoStep;

/**
 * The automation lanes action shows a timeline for a track's lane in the project window; the agent's timeline dump
 * lists it, and a press and drag on it, sent to the window as the agent's drag sends them, inserts a point (one undo
 * step). The timelines follow the project's tracks.
 */
class AutomationLanesActionTest extends AppTestBase
{
   @Test
   void aDragOnTheLanesTimelineInsertsAPoint()
   {
      app.syncExec(() -> {
         final LaneEntry lane = midiLane();
         final AutomationSectionBase curve = lane.getContent().getSection();
         // Two points, at beats 0 and 8, so the point the drag makes later falls between them and
         // sits at index 1.
         curve.insertValueEvent(0.0, 0.0, false);
         curve.insertValueEvent(8.0, 0.0, false);

         assertTrue(app.invokeAction("automation_lanes"));
         final AbstractTopLevelWindow window = app.getActiveWindow();
         // Every widget gets handle 7, so the dump must show that handle. It must also show the 10
         // pixels per beat that the drag arithmetic below relies on.
         final String dump = new DebugAgentHost(app).formatColumns(window, widget -> 7);
         assertNotNull(dump);
         assertTrue(dump.contains("\"handle\": 7") && dump.contains("\"pixelsPerBeat\": 10.0"), dump);

         final ValueTimelineWidget timeline = findWidget(window, ValueTimelineWidget.class);
         final Point origin = timeline.getPositionInWindow();
         // The vertical middle of the timeline, in window coordinates like the origin.
         final double y = origin.getY() + timeline.getHeight() / 2.0;
         // A copy is taken, so later changes to the live list cannot make this comparison pass by
         // accident.
         final List<ListedValueEvent> before = List.copyOf(curve.getValueEvents());
         final UndoStep last = app.getActiveWindow().getPanelContext().getDocument().current();
         // With escape true, Escape arrives between the move and the release. The curve and the
         // current undo step must stay as they were.
         drag(window, origin.getX() + 40.0, y, 20.0, true);
         assertEquals(before, curve.getValueEvents());
         assertSame(last, app.getActiveWindow().getPanelContext().getDocument().current()); // no step left

         // Press 40 pixels and release 60 pixels right of the timeline's left edge. At 10 pixels
         // per beat the point lands at beat 6, between 0 and 8.
         drag(window, origin.getX() + 40.0, y, 20.0, false);
         final List<ListedValueEvent> points = curve.getValueEvents();
         assertEquals(3, points.size());
         assertEquals(6.0, points.get(1).getTime(), 1e-9);

         // Undo must restore the two-point list, and redo must bring back the point at beat 6.
         assertTrue(app.invokeAction("undo"));
         assertEquals(before, curve.getValueEvents());
         assertTrue(app.invokeAction("redo"));
         assertEquals(6.0, curve.getValueEvents().get(1).getTime(), 1e-9);
      });
   }

   @Test
   void aLaneWithoutPointsPaintsItsValueAcross()
   {
      app.syncExec(() -> {
         final AutomationSectionBase curve = midiLane().getContent().getSection();
         assertTrue(app.invokeAction("automation_lanes"));
         final ValueTimelineWidget timeline = findWidget(app.getActiveWindow(), ValueTimelineWidget.class);
         // The bitmap has the timeline's size in pixels, with any fractional part cut off by the
         // int casts.
         final Java2DBitmap bitmap = new Java2DBitmap(new Java2DRenderer(), (int) timeline.getWidth(),
            (int) timeline.getHeight(), PixelFormat.RGB24_32);
         final GraphicsContext graphics = bitmap.beginPaint();
         timeline.paintTree(graphics);
         graphics.dispose();
         // With no points the value is the same everywhere, so its pixel row at beat 0 holds for
         // the whole width.
         final int y = (int) timeline.valueToPixel(curve.valueAt(0.0, false, false), null);
         final BufferedImage image = bitmap.getImage();
         // Column 2 at row 0 is taken as background and compared with the same column at the
         // line's row.
         assertNotEquals(image.getRGB(2, 0), image.getRGB(2, y)); // the line, not the background
         // The same colour near both the left and right edges shows that the line spans the
         // timeline.
         assertEquals(image.getRGB(2, y), image.getRGB((int) timeline.getWidth() - 2, y));
         bitmap.dispose();
      });
   }

   @Test
   void theLanesFollowTheTracksThatUndoTakesAwayAndRedoBringsBack()
   {
      app.syncExec(() -> {
         // Only the track and lane it creates are needed, so the returned entry is dropped.
         midiLane();
         assertTrue(app.invokeAction("automation_lanes"));
         final AbstractTopLevelWindow window = app.getActiveWindow();
         assertNotNull(findWidget(window, ValueTimelineWidget.class));
         // The same window object must lose its value timeline on undo and show one again on redo.
         assertTrue(app.invokeAction("undo"));
         assertNull(findWidget(window, ValueTimelineWidget.class));
         assertTrue(app.invokeAction("redo"));
         assertNotNull(findWidget(window, ValueTimelineWidget.class));
      });
   }

   /** A MIDI automation lane of a new track of a new project: the lane that automates its value. */
   private LaneEntry midiLane()
   {
      // Cast because the test reaches the project's track group, which the panel context's
      // document type does not offer directly.
      final Project project = (Project) app.newProject("Draft").getDocument();
      assertTrue(app.invokeAction("add_instrument_track"));
      // getFirst assumes the track that add_instrument_track just made is the first child of the
      // new project's root group.
      final ChangeEvent track = (ChangeEvent) project.getRootTrackGroup().children().getFirst();
      // The lane is added at index 0, so the first entry of lanes() is that lane.
      track.getAutomationLanes().addMidiLane(0, MidiAutomationType.CHANNEL_CONTROLLER, 1, null);
      return (LaneEntry) track.lanes().getFirst();
   }

   /** Presses at (x, y) of the window, drags across by dx and releases, as the agent's drag does; Escape first. */
   private static void drag(final AbstractTopLevelWindow window, final double x, final double y, final double dx,
      final boolean escape)
   {
      // SELECTION stays held for the press and the move, and the release carries no buttons.
      final ButtonSet held = ButtonSet.of(MenuCategory.SELECTION);
      // The first event, at (x, y) with the button held, is the press.
      send(window, new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, held, MenuCategory.SELECTION, x, y,
         x, y, x, y, 0));
      // This event moves to the end point, dx to the right on the same row.
      send(window, new MouseMovedEvent2(window.getNativeWindow(), 0, MenuRole.NONE, false, held, x + dx, y, x + dx, y,
         x + dx, y));
      // Escape is sent before the release, which lets the test check a drag that changes nothing.
      if (escape)
         send(window, new KeyPressedEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, held,
            KeyCode.ESCAPE.getCode(), KeyCode.ESCAPE, KeyCode.ESCAPE, false));
      // ButtonSet.NONE at the end point ends the drag.
      send(window, new DragMoveEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
         MenuCategory.SELECTION, x + dx, y, x + dx, y, x + dx, y, 0));
   }
}
