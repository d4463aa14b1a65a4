package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.AutomationLanesWindow;
import unnamed.PaletteWindow;

/** The panels shown in the project window open one below the other, and each is closed with its button. */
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
         assertEquals(palette.getY() + palette.getHeight(),
            findWidget(app.getActiveWindow(), AutomationLanesWindow.class).getY());
      });
   }

   @Test
   void aPanelInTheProjectWindowIsClosedWithItsButton()
   {
      app.syncExec(() -> {
         app.newProject("Panels");
         assertTrue(app.invokeAction("library_palette"));
         final AbstractTopLevelWindow window = app.getActiveWindow();
         click(button(findWidget(window, PaletteWindow.class), "Cancel"));
         assertNull(findWidget(window, PaletteWindow.class));
      });
   }
}
