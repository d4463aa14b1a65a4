/*
 * Opens the library palette and automation lanes panels in a new project window through
 * app.syncExec, then uses findWidget to check where they sit and whether they are still there.
 * Panels stack in the order their actions run. The bottom edge of the upper panel, its y plus its
 * height, must equal the y of the lower one, and this must still hold after the upper panel grows.
 * A panel closed by its Cancel button is gone from the window, and closing the project closes the
 * lanes panel.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.Project;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.AutomationLanesWindow;
import unnamed.ChangeEvent;
import unnamed.MidiAutomationType;
import unnamed.PaletteWindow;
import unnamed.TrackKind;

/**
 * The panels shown in the project window open one below the other, are placed again when one grows, and each is
 * closed with its button; a project's panels close with it.
 */
class ProjectWindowPanelsTest extends AppTestBase
{
   @Test
   void twoPanelsOpenAtOnceDoNotCoverEachOther()
   {
      app.syncExec(() -> {
         app.newProject("Panels");
         assertTrue(app.invokeAction("library_palette"));
         assertTrue(app.invokeAction("automation_lanes"));
         final PaletteWindow palette = findWidget(app.getActiveWindow(), PaletteWindow.class);
         // The palette is opened first, so it sits on top; any gap or overlap would make its
         // bottom differ from the lanes panel's top.
         assertEquals(palette.getY() + palette.getHeight(),
            findWidget(app.getActiveWindow(), AutomationLanesWindow.class).getY());
      });
   }

   @Test
   void theLanesPanelGrownWithALaneDoesNotCoverThePanelBelowIt()
   {
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Panels").getDocument();
         final ChangeEvent track = project.createTrackAtEnd(TrackKind.INSTRUMENT);
         assertTrue(app.invokeAction("automation_lanes"));
         assertTrue(app.invokeAction("library_palette"));
         // A MIDI lane is added after both panels are open, so the lanes panel grows. The palette
         // below it must be placed again to keep touching the new bottom.
         track.getAutomationLanes().addMidiLane(0, MidiAutomationType.CHANNEL_CONTROLLER, 1, null);
         final AutomationLanesWindow lanes = findWidget(app.getActiveWindow(), AutomationLanesWindow.class);
         assertEquals(lanes.getY() + lanes.getHeight(), findWidget(app.getActiveWindow(), PaletteWindow.class).getY());
      });
   }

   @Test
   void aPanelInTheProjectWindowIsClosedWithItsButton()
   {
      app.syncExec(() -> {
         app.newProject("Panels");
         assertTrue(app.invokeAction("library_palette"));
         // The window is kept before the click so that the same window is searched once the panel
         // is gone.
         final AbstractTopLevelWindow window = app.getActiveWindow();
         click(button(findWidget(window, PaletteWindow.class), "Cancel"));
         assertNull(findWidget(window, PaletteWindow.class));
      });
   }

   @Test
   void theLanesPanelClosesWithItsProject()
   {
      app.syncExec(() -> {
         app.newProject("Panels");
         assertTrue(app.invokeAction("automation_lanes"));
         // The panel is held here so that it can still be asked about after the project closes.
         final AutomationLanesWindow lanes = findWidget(app.getActiveWindow(), AutomationLanesWindow.class);
         assertTrue(app.invokeAction("close_project"));
         assertFalse(lanes.isOpen());
      });
   }
}
