/*
 * Tests, through the app fixture of AppTestBase and inside app.syncExec, the dialogs that actions
 * open. They check that a dialog gets a top-level window of its own, registered with
 * ActionRegistry, with shown and sized OK and Cancel buttons. They also check that clicks and
 * typed keys reach the dialog's fields, and that Cancel closes the dialog and OK finishes the
 * wizard.
 */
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
import unnamed.KeyCode;
import unnamed.PanelBase;
import unnamed.ValueField;

/** A dialog that an action shows is a window of its own, laid out with its controls, and its controls take clicks. */
class ActionDialogTest extends AppTestBase
{
   @Test
   void anActionsDialogIsAWindowWithOkAndCancelAndCancelClosesIt()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         assertTrue(app.invokeAction("collect_and_save"));
         // The action's dialog is the last one in the list of open dialogs.
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         final AbstractTopLevelWindow window = dialog.getTopLevel();
         // The dialog's window is not the active project window, and it stays registered until the
         // dialog closes.
         assertNotSame(app.getActiveWindow(), window);
         assertTrue(ActionRegistry.instance().windows().contains(window));
         for(final ChildWindow button : List.of(dialog.getOkButton(), dialog.getCancelButton()))
            assertTrue(button.getTopLevel() == window && button.isShown() && button.getWidth() > 0
               && button.getHeight() > 0);

         // Cancel closes the dialog and removes its window from the registry.
         click(dialog.getCancelButton());
         assertFalse(dialog.isOpen());
         assertFalse(ActionRegistry.instance().windows().contains(window));
      });
   }

   @Test
   void textTypedIntoTheWizardsFieldsReachesThemAndOkWritesTheProject() throws Exception
   {
      final Path folder = Files.createDirectories(dir.resolve("Extensions"));
      // When the wizard opens a file dialog, it is answered with this folder.
      answerFileDialogs(folder.toString());
      final AtomicReference<PanelBase> wizard = new AtomicReference<>();
      app.syncExec(() -> {
         assertTrue(app.invokeAction("controller_script_wizard"));
         wizard.set(PanelBase.getOpenDialogs().getLast());
         final AbstractTopLevelWindow window = wizard.get().getTopLevel();
         final ValueField name = findWidget(wizard.get(), ValueField.class);
         // The vendor field is the field that focus moves to after the name field.
         final ValueField vendor = (ValueField) name.getNextFocus();
         click(name);
         type(window, "My Box");
         click(vendor);
         type(window, "Acme");
         // Enter commits the text typed so far.
         press(window, KeyCode.ENTER);
         // Escape gives the field back the value it had before the editing
         click(vendor);
         type(window, "!");
         press(window, KeyCode.ESCAPE);
         assertEquals("My Box", name.getText());
         assertEquals("Acme", vendor.getText());
         // Clicking the file chooser field takes the prepared answer, the Extensions folder.
         click(findWidget(wizard.get(), FileChooserField.class));
      });
      // OK is clicked in a second syncExec, and the checks after it run once that call returns.
      app.syncExec(() -> click(wizard.get().getOkButton()));
      assertFalse(wizard.get().isOpen());
      // The wizard writes its project into a subfolder of the chosen folder, named after the name
      // field's text.
      assertTrue(folder.resolve("My Box/pom.xml").toFile().isFile());
   }
}
