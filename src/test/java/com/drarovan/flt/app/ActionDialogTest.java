package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.ActionRegistry;
import unnamed.ChildWindow;
import unnamed.FileChooserField;
import unnamed.PanelBase;

/** A dialog that an action shows is a window of its own, laid out with its controls, and its controls take clicks. */
class ActionDialogTest extends AppTestBase
{
   @Test
   void anActionsDialogIsAWindowWithOkAndCancelAndCancelClosesIt()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("collect_and_save"));
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         final AbstractTopLevelWindow window = dialog.getTopLevel();
         assertNotSame(app.getActiveWindow(), window);
         assertTrue(ActionRegistry.instance().windows().contains(window));
         for(final ChildWindow button : List.of(dialog.getOkButton(), dialog.getCancelButton()))
            assertTrue(button.getTopLevel() == window && button.isShown() && button.getWidth() > 0
               && button.getHeight() > 0);

         click(dialog.getCancelButton());
         assertFalse(dialog.isOpen());
         assertFalse(ActionRegistry.instance().windows().contains(window));
      });
   }

   @Test
   void aClickOnTheWizardsLocationTakesTheFolderTheFileDialogIsAnswered() throws Exception
   {
      final Path folder = Files.createDirectories(dir.resolve("Extensions"));
      System.setProperty("fileDialogAnswers", Files.writeString(dir.resolve("answers"), folder + "\n").toString());
      try
      {
         final AtomicReference<FileChooserField> location = new AtomicReference<>();
         app.syncExec(() -> {
            assertTrue(app.invokeAction("controller_script_wizard"));
            location.set(findWidget(PanelBase.getOpenDialogs().getLast(), FileChooserField.class));
            click(location.get());
         });
         app.syncExec(() -> assertEquals(folder.toFile(), location.get().getFile()));
      }
      finally
      {
         System.clearProperty("fileDialogAnswers");
      }
   }
}
