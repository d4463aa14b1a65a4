package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.DeviceObject;
import com.drarovan.flt.document.core.master.device.ItemChain;
import com.drarovan.flt.document.core.master.device.NestedChainSend;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import unnamed.ChangeEvent;
import unnamed.DeviceInsertUtils;
import unnamed.DrumMachineFactory;
import unnamed.SampleInstrumentDevice;
import unnamed.TrackKind;

/**
 * Sample files made into a drum machine (a pad with a sampler for each file) go onto a new instrument track; files added
 * to a track become a device of it, as one undo step.
 */
class DrumMachineFromSamplesTest extends AppTestBase
{
   private File wav(final String name) throws IOException
   {
      final AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
      final byte[] frames = new byte[2 * 441];
      for (int i = 0; i < 441; i++)
         frames[2 * i + 1] = (byte) (Math.sin(i * 0.3) * 100);
      final File file = dir.resolve(name).toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(frames), format, 441), AudioFileFormat.Type.WAVE, file);
      return file;
   }

   @Test
   void aDrumMachineMadeFromTwoSamplesHoldsAPadPerFileOnANewTrack() throws IOException
   {
      final File kick = wav("kick.wav");
      final File snare = wav("snare.wav");
      app.syncExec(() -> {
         final Project project = (Project) app.newProject("Drums").getDocument();
         final DeviceObject drums;
         try
         {
            drums = DrumMachineFactory.createDrumMachineWithSamples(new DataStream[] {new DataStream(kick), new DataStream(snare)});
         }
         catch (final IOException e)
         {
            throw new UncheckedIOException(e);
         }

         final ChangeEvent track = DeviceInsertUtils.insertDevice((DeviceNode) drums, project, true);

         assertEquals(TrackKind.INSTRUMENT, track.getTrackKind());
         assertEquals(List.of(track), project.getRootTrackGroup().children());
         assertEquals(List.of(drums), track.getDeviceChain().devices());
         final ItemChain pads = DrumMachineFactory.getDrumPadContainer(drums);
         assertEquals(2, pads.getItemCount());
         final List<File> files = List.of(kick, snare);
         for (int i = 0; i < files.size(); i++)
         {
            final NestedChainSend pad = pads.getItem(i);
            assertEquals(36 + i, pad.getKey());
            final SampleInstrumentDevice sampler = assertInstanceOf(SampleInstrumentDevice.class, pad.getDevice(0));
            assertEquals(files.get(i), sampler.getSamples().getFirst().getFile());
         }
         assertSame(project, ((DeviceNode) drums).getProject());
      });
   }

   @Test
   void filesAddedToATrackAreOneUndoStep() throws IOException
   {
      final String kick = wav("kick.wav").getPath();
      app.syncExec(() -> {
         final ProjectTrack track = (ProjectTrack) ((Project) app.newProject("Drums").getDocument())
            .createTrackAtEnd(TrackKind.INSTRUMENT);
         track.addFiles(new String[] {kick});
         assertEquals(1, track.getDeviceChain().getDeviceCount());
         assertTrue(app.invokeAction("undo"));
         assertEquals(0, track.getDeviceChain().getDeviceCount());
         assertTrue(app.invokeAction("redo"));
         assertEquals(1, track.getDeviceChain().getDeviceCount());
      });
   }
}
