package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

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
      final File kick = wav(dir, "kick.wav");
      final File snare = wav(dir, "snare.wav");
      final File multisample = dir.resolve("keys.multisample").toFile();
      final MultisampleInstrument keys = MultisampleInstrument.create();
      keys.addSampleZone("kick", SampleReference2.read(new DataStream(kick)), 60, 0, 127, 1, 127, LoopMode.OFF, 0, 441,
         0, 441);
      SamplerResourceActions.exportMultisample(keys, multisample);
      final File loop = loop();
      final File text = Files.writeString(dir.resolve("text.wav"), "no audio").toFile();
      answerFileDialogs(kick.getPath(), kick + "\t" + snare, multisample.getPath(), loop.getPath(), text.getPath());
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Files").getDocument();
         assertTrue(app.invokeAction("add_instrument_track"));
         for (int i = 0; i < 5; i++)
            assertTrue(app.invokeAction("add_files_to_track"));
      });

      app.syncExec(() -> {
         final List<Device> devices = project[0].getRootTrackGroup().children().stream()
            .flatMap(track -> ((unnamed.ChangeEvent) track).getDeviceChain().devices().stream()).toList();
         assertEquals(4, devices.size());
         assertInstanceOf(AudioClipSlot.class, ((SampleInstrumentDevice) devices.get(0)).getResource());
         assertEquals(2, DrumMachineFactory.getDrumPadContainer((DeviceObject) devices.get(1)).getItemCount());
         assertEquals(1, ((MultisampleInstrument) ((SampleInstrumentDevice) devices.get(2)).getResource()).getZoneCount());
         assertInstanceOf(SlicedSampleResource2.class, ((SampleInstrumentDevice) devices.get(3)).getResource());
         assertSame(devices.get(3), project[0].getCursor().getPosition());
         final String refusal = Notifications.getNotices().getLast().text();
         assertTrue(refusal.contains(text.getPath()) && refusal.contains("unsupported"), refusal);
      });
   }

   @Test
   void filesAddedToATrackAreOneUndoStep() throws Exception
   {
      answerFileDialogs(wav(dir, "kick.wav").getPath());
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Files").getDocument();
         assertTrue(app.invokeAction("add_instrument_track"));
         assertTrue(app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> {
         final DeviceChain chain = ((unnamed.ChangeEvent) project[0].getRootTrackGroup().children().getFirst())
            .getDeviceChain();
         assertEquals(1, chain.getDeviceCount());
         assertTrue(app.invokeAction("undo"));
         assertEquals(0, chain.getDeviceCount());
         assertTrue(app.invokeAction("redo"));
         assertEquals(1, chain.getDeviceCount());
      });
   }

   /** An audio loop sliced once: its AIFF audio, the metadata that names it and its slice, in one zip container. */
   private File loop() throws Exception
   {
      final File audio = dir.resolve("loop.aif").toFile();
      AudioSystem.write(AudioSystem.getAudioInputStream(wav(dir, "loop.wav")), AudioFileFormat.Type.AIFF, audio);
      final File loop = dir.resolve("break.drloop").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(loop)))
      {
         zip.putNextEntry(new ZipEntry("metainfo.xml"));
         zip.write(("<MetaInformation><Attribute id=\"AudioLoop:AudioFile\" value=\"loop.aif\"/>"
            + "<Attribute id=\"Media:Tempo\" value=\"120\"/></MetaInformation>").getBytes());
         zip.putNextEntry(new ZipEntry("audioslices.xml"));
         zip.write("<AudioLoopSlices><AudioLoopSlice sourceOffset=\"0\" sourceLength=\"441\"/></AudioLoopSlices>".getBytes());
         zip.putNextEntry(new ZipEntry("loop.aif"));
         zip.write(Files.readAllBytes(audio.toPath()));
      }
      return loop;
   }
}
