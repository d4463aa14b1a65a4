/*
 * Starts a drag on the headless display, binds Ctrl+A to the display's drop context through
 * ShortcutRegistry, and sends a Ctrl+A press to the active window. The shortcut runs while the
 * drag lasts and no longer after endDrag. Everything runs inside one syncExec, so a plain
 * ArrayList is enough.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.headless.HeadlessDisplay;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTopLevelWindow;
import unnamed.ButtonSet;
import unnamed.DataTransfer;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.MenuRole;
import unnamed.ShortcutEntry;
import unnamed.ShortcutRegistry;

/** A key pressed in a window goes first to the shortcuts bound for the drag that runs (ShortcutRegistry). */
class KeyShortcutTest extends AppTestBase
{
   @Test
   void aKeyBoundForTheRunningDragRunsItsShortcut()
   {
      app.syncExec(() -> {
         app.newProject("Draft");
         final AbstractTopLevelWindow window = app.getActiveWindow();
         final HeadlessDisplay display = (HeadlessDisplay) window.getHost().getDisplay();
         final KeyCode a = KeyCode.forName("A");
         final List<String> ran = new ArrayList<>();
         // The drag is started first, and the shortcuts are then set on the display's drop context
         // while it runs.
         display.getWindowingSystem().startDrag(null, new DataTransfer(display), null);
         ShortcutRegistry.of(display.getDropContext())
            .setShortcuts(List.of(ShortcutEntry.of(a, MenuRole.CTRL, () -> ran.add("refresh"))));
         final KeyPressedEvent press = new KeyPressedEvent(window.getNativeWindow(), 0, MenuRole.CTRL, true,
            ButtonSet.NONE, a.getCode(), a, a, false);
         send(window, press);
         assertEquals(List.of("refresh"), ran);
         // once the drag ended, its shortcuts are gone
         display.getWindowingSystem().endDrag(DropEffect.NOT_ALLOWED, false);
         // After endDrag the same press adds nothing, so the list still holds a single "refresh".
         send(window, press);
         assertEquals(List.of("refresh"), ran);
      });
   }
}
