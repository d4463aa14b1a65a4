/*
 * Drives the add_midi_automation_lane action on the application's thread through three cases:
 * building a lane with the dialog's widgets and undoing it, showing the NRPN number row, and
 * refusing the action once its track's adding is undone. Each test runs inside app.syncExec, so
 * actions, dialogs and model checks happen in one fixed order. Widgets are picked by type and by
 * their place among the open dialogs' widgets, so the order of controls in the dialog is part of
 * what the tests rely on. dragAcross sends synthetic pointer events straight to the slider's
 * top-level window.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Point;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.widget.core.timeline.ValueTimelineWidget;
import com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.ButtonSet;
import unnamed.ChangeEvent;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.MidiAutomationLaneDialog;
import unnamed.MidiAutomationLanes;
import unnamed.MidiAutomationType;
import unnamed.MouseMovedEvent2;
import unnamed.NumberSliderWidget;
import unnamed.PanelBase;
import unnamed.SettingLabel;
import unnamed.TrackKind;
import unnamed.ValueDropdown;

/**
 * The action opens the MIDI automation lane dialog on the cursor's track, whose controls take clicks, drags and
 * typing; its OK adds the lane chosen in it, with an automation lane of the track for its value, as one undo step
 * that the open lanes window follows.
 */
class MidiAutomationLaneActionTest extends AppTestBase
{
   @Test
   void theDialogAddsTheLaneChosenInItToTheCursorsTrackAsOneUndoStep()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Draft").getDocument();
         // A second track whose lanes must stay empty, so the check below shows the lane goes to
         // one track only.
         final ChangeEvent other = project.createTrackAtEnd(TrackKind.INSTRUMENT);
         final ChangeEvent track = project.createTrackAtEnd(TrackKind.INSTRUMENT);
         // The automation lanes window is opened first and kept, so its ValueTimelineWidget can be
         // seen appearing after OK and vanishing after undo.
         assertTrue(app.invokeAction("automation_lanes"));
         final AbstractTopLevelWindow lanes = app.getActiveWindow();

         assertTrue(app.invokeAction("add_midi_automation_lane"));
         // The dialog the action just opened is the last of the open dialogs.
         final MidiAutomationLaneDialog dialog = (MidiAutomationLaneDialog) PanelBase.getOpenDialogs().getLast();
         final NumberSliderWidget channel = findWidgets(dialog, NumberSliderWidget.class).getFirst();
         // The channel slider's right edge is its maximum, 16; the "3" typed next replaces it, and
         // the lane expected below holds 2 for that typed 3.
         dragAcross(channel); // to its end: channel 16
         assertEquals(16.0, channel.getValue());
         typeInto(channel, "3");
         // The second drop-down holds the controller numbers; clicking it opens its list as a
         // dialog of its own, the last one open, whose label at index 74 picks controller 74.
         final ValueDropdown controller = findWidgets(dialog, ValueDropdown.class).get(1);
         click(controller); // the controller numbers' list opens
         click(findWidgets(PanelBase.getOpenDialogs().getLast(), SettingLabel.class).get(74));
         // the drop-down shows the whole name of the controller chosen (drawn 4 pixels in)
         assertTrue(controller.getWidth() >= 4 + RenderCommandGraphicsOutput.startTextExtents(
            controller.getItemText(controller.getItems().get(74))).getAdvance());
         // The OK button's click reports whether it acted; the dialog then closes and the lane is
         // added.
         assertTrue(dialog.getOkButton().click());

         assertFalse(dialog.isOpen());
         // The track's only lane: channel 2, CHANNEL_CONTROLLER, number 74.
         assertEquals(List.of(new MidiAutomationLanes.Lane(2, MidiAutomationType.CHANNEL_CONTROLLER, 74)),
            track.getAutomationLanes().getLanes());
         assertEquals(0, other.getAutomationLanes().size());
         // The lane's target must belong to this track, not to the other one.
         assertTrue(track.lanes().getFirst().getTarget().belongsTo(track));
         assertNotNull(findWidget(lanes, ValueTimelineWidget.class));
         // A single undo takes away both the lane and its timeline widget, so the OK made exactly
         // one undo step.
         assertTrue(app.invokeAction("undo"));
         assertEquals(0, track.getAutomationLanes().size());
         assertNull(findWidget(lanes, ValueTimelineWidget.class));
      });
   }

   @Test
   void theNrpnNumbersRowShownWhenItsTypeIsChosenTakesItsPlaceAboveTheButtons()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("add_instrument_track"));
         // The track is added through its action, so the lane action has a track to work on.
         assertTrue(app.invokeAction("add_midi_automation_lane"));
         final MidiAutomationLaneDialog dialog = (MidiAutomationLaneDialog) PanelBase.getOpenDialogs().getLast();
         // The first drop-down is the type; in the list it opens, the label at index 3 is Nrpn.
         click(findWidgets(dialog, ValueDropdown.class).getFirst()); // the types' list opens
         click(findWidgets(PanelBase.getOpenDialogs().getLast(), SettingLabel.class).get(3)); // Nrpn
         // Once shown, the NRPN row is the dialog's last slider.
         final NumberSliderWidget nrpn = findWidgets(dialog, NumberSliderWidget.class).getLast();
         // Being present is not enough: the row must be shown and have a nonzero width and height.
         assertTrue(nrpn.isShown() && nrpn.getWidth() > 0 && nrpn.getHeight() > 0);
         // Its bottom edge, in window coordinates, must be at or above the OK button's top edge.
         assertTrue(nrpn.getPositionInWindow().getY() + nrpn.getHeight()
            <= dialog.getOkButton().getPositionInWindow().getY());
      });
   }

   @Test
   void theActionIsNotOfferedForATrackWhoseAddingWasUndone()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("add_instrument_track"));
         assertTrue(app.invokeAction("undo"));
         // With the only track's adding undone, invokeAction returns false: there is no track to
         // offer the action for.
         assertFalse(app.invokeAction("add_midi_automation_lane"));
      });
   }

   /** Presses at the widget's left edge, drags to its right edge and releases, as the agent's drag does. */
   private static void dragAcross(final NumberSliderWidget widget)
   {
      final AbstractTopLevelWindow window = widget.getTopLevel();
      final Point origin = widget.getPositionInWindow();
      // The vertical middle of the widget, used for every event.
      final double y = origin.getY() + widget.getHeight() / 2.0;
      // The right edge, where the drag ends and so where the slider reaches its maximum.
      final double x = origin.getX() + widget.getWidth();
      // The first event, at the left edge with the selection button in its set, is the press.
      send(window, new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE, false,
         ButtonSet.of(MenuCategory.SELECTION), MenuCategory.SELECTION, origin.getX(), y, origin.getX(), y,
         origin.getX(), y, 1));
      // Moves to the right edge with the selection button still held.
      send(window, new MouseMovedEvent2(window.getNativeWindow(), 0, MenuRole.NONE, false,
         ButtonSet.of(MenuCategory.SELECTION), x, y, x, y, x, y));
      // An empty button set at the right edge is the release.
      send(window, new DragMoveEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
         MenuCategory.SELECTION, x, y, x, y, x, y, 1));
   }
}
