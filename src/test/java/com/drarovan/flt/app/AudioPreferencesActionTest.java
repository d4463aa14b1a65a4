/*
 * Opens the audio preferences dialog through its action on the app's thread, restarts the app and
 * checks that the choices come back in the stored preferences and in the reopened dialog. PipeWire
 * is picked first and ALSA second, so only the later pick may survive.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.audio.prefs.Msg;

import unnamed.PanelBase;
import unnamed.SettingLabel;
import unnamed.TextLabel;
import unnamed.ValueField;

/** The audio preferences shown by their action: what is chosen and named there is saved and read at the next start. */
class AudioPreferencesActionTest extends AppTestBase
{
   @Test
   void aHostApiChosenAndABusNamedAreReadBackAfterARestart() throws Exception
   {
      // The whole dialog session runs inside one syncExec, so each click and the cancel take
      // effect in order on the app's thread.
      app.syncExec(() -> {
         assertTrue(app.invokeAction("audio_preferences"));
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         click(button(dialog, "PipeWire"));
         // the longer text shows whole: its label and the dialog's window grow to hold it
         final SettingLabel selected = findWidgets(dialog, SettingLabel.class).stream()
            .filter(label -> label.getText().equals("PipeWire selected")).findFirst().orElseThrow();
         // The label must be at least as wide as its preferred size, and its right edge (x
         // position plus width) must not pass the window's width.
         assertTrue(selected.getWidth() >= selected.preferredSize().getWidth()
            && selected.getPositionInWindow().getX() + selected.getWidth() <= selected.getTopLevel().getWidth());
         // This second pick replaces PipeWire, and ALSA is what the checks after the restart
         // expect.
         click(button(dialog, "ALSA"));
         typeInto(findWidget(dialog, ValueField.class), "Mains");
         // The dialog is cancelled, not accepted, yet the checks below expect ALSA and Mains to be
         // read back.
         dialog.onCancel();
      });
      // Stopping and starting reloads the app, so the values below come from what was saved.
      stop();
      start();

      final Msg audio = app.getPreferences().getAudioPreferences();
      assertEquals("ALSA", audio.getSelectedAudioHostApi().getName());
      assertFalse(audio.isSelectedAudioHostApiMissing());
      assertEquals("Mains", audio.getNamedAudioOutputBuses().getName(0));
      app.syncExec(() -> {
         assertTrue(app.invokeAction("audio_preferences"));
         // containsAll ignores the order of the labels and any other labels the dialog shows.
         assertTrue(findWidgets(PanelBase.getOpenDialogs().getLast(), SettingLabel.class).stream()
            .map(TextLabel::getText).toList().containsAll(List.of("ALSA selected", "Mains -> out_l", "in_l -> Input 1")));
      });
   }
}
