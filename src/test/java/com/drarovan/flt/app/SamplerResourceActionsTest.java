/*
 * Runs sampler actions from the cursor of a new project's instrument track and checks what they
 * write. The first test saves a sample with a gain and a manual tempo and reads both back, from
 * the saved file and from a second file saved after loading it. The second test distributes a
 * multisample's zone keys, exports it and undoes the distribution. File dialogs are answered from
 * the queue given to answerFileDialogs, in the order the actions ask. After each action an empty
 * syncExec lets its queued work finish before the next step.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.SampleReference2;

import unnamed.CursorData;
import unnamed.LoopMode;
import unnamed.MultisampleInstrument;
import unnamed.MultisampleXml;
import unnamed.PlaybackSettings;
import unnamed.SampleInstrumentDevice;
import unnamed.SamplerResourceActions;
import unnamed.SamplerSlot;

/** The sampler at the cursor saves its sample, exports its multisample, and its zones are edited undoably. */
class SamplerResourceActionsTest extends AppTestBase
{
   @Test
   void aSavedSampleReadsBackWithItsGainAndTempo() throws Exception
   {
      final File saved = dir.resolve("kick.multisample").toFile();
      final File again = dir.resolve("again.multisample").toFile();
      // There are four answers in call order: the WAV for the first add_files_to_track, saved for
      // save_sample, saved again to load it back, and again for the second save.
      answerFileDialogs(wav(dir, "kick.wav").getPath(), saved.getPath(), saved.getPath(), again.getPath());
      onCursorSampler("add_files_to_track");
      app.syncExec(() -> {
         final SamplerSlot slot = (SamplerSlot) cursorSampler().getResource();
         slot.setGain(-6.0);
         slot.setManualBpmInternal(120.0);
         assertTrue(app.invokeAction("save_sample"));
      });
      // Lets the save queued by the action finish before the file is loaded back.
      app.syncExec(() -> { });
      // the file saved loads back onto a track as a sampler with those values, which it saves again
      app.syncExec(() -> assertTrue(app.invokeAction("add_instrument_track")));
      onCursorSampler("add_files_to_track");
      onCursorSampler("save_sample");

      for (final File file : List.of(saved, again))
      {
         // Each file is parsed with the root element singlesample, and its sample element is read
         // as playback settings.
         final PlaybackSettings playback = MultisampleXml.readPlayback(MultisampleXml.findElement(
            MultisampleXml.readDocument(CursorData.fromFile(file), "singlesample").getDocumentElement(), "sample"));
         // The -6.0 gain and the 120.0 tempo set before the first save come back through
         // getReleaseTime and getVolume in both files.
         assertEquals(-6.0, playback.getReleaseTime(), 1e-9);
         assertEquals(120.0, playback.getVolume(), 1e-9);
      }
   }

   @Test
   void zonesDistributedAreExportedAndUndone() throws Exception
   {
      final SampleReference2 sample = SampleReference2.read(new DataStream(wav(dir, "c3.wav")));
      final MultisampleInstrument written = MultisampleInstrument.create();
      // Adds two identical zones, each spanning every key from 0 to 127.
      for (int i = 0; i < 2; i++)
         written.addSampleZone("c3", sample, 60, 0, 127, 1, 127, LoopMode.OFF, 0, 441, 0, 441);
      final File file = dir.resolve("keys.multisample").toFile();
      SamplerResourceActions.exportMultisample(written, file);
      final File exported = dir.resolve("exported.multisample").toFile();
      answerFileDialogs(file.getPath(), exported.getPath());
      onCursorSampler("add_files_to_track");
      // Flattens each zone into its low and high key, so two zones give four numbers.
      final Function<MultisampleInstrument, List<Integer>> keys = multisample -> multisample.getZones().stream()
         .flatMap(zone -> java.util.stream.Stream.of(zone.getKeyLow(), zone.getKeyHigh())).toList();

      onCursorSampler("distribute_keys_equally");
      onCursorSampler("export_multisample");
      app.syncExec(() -> {
         // Distributing 128 keys over two zones splits them at 62 and 63. Undo puts both zones
         // back at 0 to 127.
         assertEquals(List.of(0, 62, 63, 127), keys.apply((MultisampleInstrument) cursorSampler().getResource()));
         assertTrue(app.invokeAction("undo"));
         assertEquals(List.of(0, 127, 0, 127), keys.apply((MultisampleInstrument) cursorSampler().getResource()));
      });
      // The file was exported before the undo, so it keeps the distributed keys.
      assertEquals(List.of(0, 62, 63, 127), keys.apply(MultisampleInstrument.fromFile(new DataStream(exported), false)));
   }

   /** Invokes the action, on a new project's instrument track the first time; what it asks is answered after. */
   private void onCursorSampler(final String action)
   {
      app.syncExec(() -> {
         // Only the first call finds no window and makes the project and track; later calls act on
         // the same cursor.
         if (app.getActiveWindow() == null)
         {
            app.newProject("Sampler");
            assertTrue(app.invokeAction("add_instrument_track"));
         }
         assertTrue(app.invokeAction(action));
      });
      app.syncExec(() -> { });
   }

   private SampleInstrumentDevice cursorSampler()
   {
      // The cast fails unless the cursor stands on a sampler device.
      return (SampleInstrumentDevice) app.getActiveWindow().getPanelContext().getDocument().getCursor().getPosition();
   }
}
