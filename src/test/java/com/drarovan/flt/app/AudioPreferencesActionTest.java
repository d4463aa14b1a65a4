package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.audio.prefs.Msg;

import unnamed.ChildWindow;
import unnamed.PanelBase;
import unnamed.SettingLabel;
import unnamed.TextButton;
import unnamed.TextLabel;
import unnamed.ValueField;

/** The audio preferences shown by their action: what is chosen and named there is saved and read at the next start. */
class AudioPreferencesActionTest extends AppTestBase
{
   private static <T extends ChildWindow> List<T> all(final ChildWindow node, final Class<T> type, final List<T> into)
   {
      if(type.isInstance(node))
         into.add(type.cast(node));
      node.getChildren().forEach(child -> all(child, type, into));
      return into;
   }

   @Test
   void aHostApiChosenAndABusNamedAreReadBackAfterARestart() throws Exception
   {
      app.syncExec(() -> {
         assertTrue(app.invokeAction("audio_preferences"));
         final PanelBase dialog = PanelBase.getOpenDialogs().getLast();
         click(all(dialog, TextButton.class, new ArrayList<>()).stream().filter(b -> b.getText().equals("ALSA"))
            .findFirst().orElseThrow());
         typeInto(findWidget(dialog, ValueField.class), "Mains");
         dialog.onCancel();
      });
      stop();
      start();

      final Msg audio = app.getPreferences().getAudioPreferences();
      assertEquals("ALSA", audio.getSelectedAudioHostApi().getName());
      assertFalse(audio.isSelectedAudioHostApiMissing());
      assertEquals("Mains", audio.getNamedAudioOutputBuses().getName(0));
      app.syncExec(() -> {
         assertTrue(app.invokeAction("audio_preferences"));
         assertTrue(all(PanelBase.getOpenDialogs().getLast(), SettingLabel.class, new ArrayList<>()).stream()
            .map(TextLabel::getText).toList().containsAll(List.of("ALSA selected", "Mains -> out_l", "in_l -> Input 1")));
      });
   }
}
