/*
 * Checks that files chosen through add_files_to_track land on the instrument track as the device
 * that plays them, and that adding them is one undo step. Each test opens a new project and adds
 * an instrument track on the application's event thread, then triggers the action once per queued
 * file-dialog answer. A second syncExec block reads the devices on the track, the cursor position
 * and the notices. A shared helper covers the one-file case, which the undo test and the AU test
 * both use.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceObject;

import unnamed.AudioClipSlot;
import unnamed.DrumMachineFactory;
import unnamed.LoopMode;
import unnamed.MultisampleInstrument;
import unnamed.Notifications;
import unnamed.SampleInstrumentDevice;
import unnamed.SamplerResourceActions;
import unnamed.SlicedSampleResource2;

/**
 * Files chosen for the cursor track land on it as the device that plays them: an audio file as a sampler, several as a
 * drum machine, a multisample and a sliced loop as a sampler of that; a text file named .wav is refused with its error.
 * Adding them is one undo step.
 */
class AddFilesToTrackTest extends AppTestBase
{
   @Test
   void eachKindOfFileLandsAsItsDeviceAndAFileThatIsNoAudioIsRefused() throws Exception
   {
      // The two WAV files are built by the base class's helper, each 441 mono frames at 44.1 kHz.
      final File kick = wav(dir, "kick.wav");
      final File snare = wav(dir, "snare.wav");
      final File multisample = dir.resolve("keys.multisample").toFile();
      final MultisampleInstrument keys = MultisampleInstrument.create();
      keys.addSampleZone("kick", SampleReference2.read(new DataStream(kick)), 60, 0, 127, 1, 127, LoopMode.OFF, 0, 441,
         0, 441);
      // The multisample file is written from an instrument that has one zone pointing at the kick,
      // so it later reads back with a zone count of 1.
      SamplerResourceActions.exportMultisample(keys, multisample);
      final File loop = slicedLoop();
      // Only the extension says WAV, so the refusal has to come from reading the content, not from
      // the file name.
      final File text = Files.writeString(dir.resolve("text.wav"), "no audio").toFile();
      // Answers are used in order, one per dialog: the kick alone, then kick and snare joined by a
      // tab as one two-file answer, then the multisample, the loop and the text file, which gives
      // five dialogs for the five invocations below.
      answerFileDialogs(kick.getPath(), kick + "\t" + snare, multisample.getPath(), loop.getPath(), text.getPath());
      // A one-element array lets the lambda set the project, since a captured local variable must
      // be effectively final.
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         // The project is taken from the new window's document, which the assertions later read
         // through its root track group.
         project[0] = (Project) app.newProject("Files").getDocument();
         assertTrue(app.invokeAction("add_instrument_track"));
         for (int i = 0; i < 5; i++)
            assertTrue(app.invokeAction("add_files_to_track"));
      });

      app.syncExec(() -> {
         // Devices of every track in the root group are flattened into one list, in track order
         // and then chain order, so the indices below follow the order of the answers.
         final List<Device> devices = project[0].getRootTrackGroup().children().stream()
            .flatMap(track -> ((unnamed.ChangeEvent) track).getDeviceChain().devices().stream()).toList();
         // Five answers give four devices, because the text file adds none.
         assertEquals(4, devices.size());
         assertInstanceOf(AudioClipSlot.class, ((SampleInstrumentDevice) devices.get(0)).getResource());
         // The two-file answer becomes one drum machine whose pad container holds one item per
         // file.
         assertEquals(2, DrumMachineFactory.getDrumPadContainer((DeviceObject) devices.get(1)).getItemCount());
         assertEquals(1, ((MultisampleInstrument) ((SampleInstrumentDevice) devices.get(2)).getResource()).getZoneCount());
         assertInstanceOf(SlicedSampleResource2.class, ((SampleInstrumentDevice) devices.get(3)).getResource());
         // After the last answer that produced a device, the cursor rests on the sliced-loop
         // sampler, which is devices.get(3).
         assertSame(devices.get(3), project[0].getCursor().getPosition());
         // The refusal is read as the most recent notice, since the text file was the last dialog
         // answered.
         final String refusal = Notifications.getNotices().getLast().text();
         assertTrue(refusal.contains(text.getPath()) && refusal.contains("unsupported"), refusal);
      });
   }

   @Test
   void filesAddedToATrackAreOneUndoStep() throws Exception
   {
      final Project[] project = addedToANewInstrumentTrack(wav(dir, "kick.wav"));
      app.syncExec(() -> {
         // The first child of the root group is the instrument track that the helper added.
         final DeviceChain chain = ((unnamed.ChangeEvent) project[0].getRootTrackGroup().children().getFirst())
            .getDeviceChain();
         assertEquals(1, chain.getDeviceCount());
         // One undo removes the device the action added, which shows the whole add was recorded as
         // a single step.
         assertTrue(app.invokeAction("undo"));
         assertEquals(0, chain.getDeviceCount());
         // Undo moves the cursor back to the track, and redo moves it onto the restored device.
         assertSame(project[0].getRootTrackGroup().children().getFirst(), project[0].getCursor().getPosition());
         assertTrue(app.invokeAction("redo"));
         assertEquals(1, chain.getDeviceCount());
         assertSame(chain.devices().getFirst(), project[0].getCursor().getPosition());
      });
   }

   @Test
   void anAuFileWhoseHeaderLeavesItsLengthOpenIsCountedThrough() throws Exception
   {
      final File stream = dir.resolve("stream.au").toFile();
      // Writes a 24-byte AU header followed by 2 × 441 = 882 bytes of silence. The header fields
      // after the first word are a data offset of 24, a length of -1 (left open), encoding 3,
      // 44100 Hz and one channel.
      Files.write(stream.toPath(), java.nio.ByteBuffer.allocate(24 + 2 * 441).putInt(0x2e736e64).putInt(24).putInt(-1)
         .putInt(3).putInt(44100).putInt(1).array());
      final Project[] project = addedToANewInstrumentTrack(stream);
      app.syncExec(() -> {
         final Object device = project[0].getCursor().getPosition();
         final AudioClipSlot slot = (AudioClipSlot) ((SampleInstrumentDevice) device).getResource();
         // With the length open, the frame count has to come from the bytes after the header: 882
         // bytes at two bytes per mono frame gives 441.
         assertEquals(441, slot.getSampleSource().getSampleReference().getFrameCount());
      });
   }

   /** A new project whose instrument track was given the file through add_files_to_track. */
   private Project[] addedToANewInstrumentTrack(final File file) throws Exception
   {
      // One answer for the single add_files_to_track call below.
      answerFileDialogs(file.getPath());
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Files").getDocument();
         assertTrue(app.invokeAction("add_instrument_track"));
         assertTrue(app.invokeAction("add_files_to_track"));
      });
      return project;
   }
}
