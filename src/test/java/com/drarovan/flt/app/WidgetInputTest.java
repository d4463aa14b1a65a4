package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.agent_debug.ObjectIds;

import org.junit.jupiter.api.Test;

import unnamed.CheckBox;
import unnamed.DocumentWindow;
import unnamed.TextLabel;

/** What the agent's input commands rest on: a widget's handle leads to it; a press and release on a toggle clicks it. */
class WidgetInputTest extends AppTestBase
{
   @Test
   void theHandleOfAWidgetInAWindowLeadsToTheWidget()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         final TextLabel title = findWidget(app.getActiveWindow(), TextLabel.class);
         final ObjectIds ids = new ObjectIds();
         // A handle from idOf must resolve back to the same instance, not a copy.
         assertSame(title, ids.objectFor(ids.idOf(title)));
      });
   }

   @Test
   void aPressAndReleaseOnAToggleTogglesIt()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         final DocumentWindow window = app.getActiveWindow();
         final CheckBox toggle = CheckBox.create();
         window.setFirstChild(toggle);
         // One press and release must leave the toggle checked. A doubled click would toggle it
         // back.
         click(toggle);
         assertTrue(toggle.isChecked());
      });
   }
}
