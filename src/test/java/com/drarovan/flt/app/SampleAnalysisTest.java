package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.Project;

import unnamed.ChangeEvent;
import unnamed.SampleInstrumentDevice;
import unnamed.SamplerSlot;
import unnamed.TrackKind;

/** A sample loaded onto a track is analysed in the background: the tempo of a click loop at 100 BPM comes as 100. */
class SampleAnalysisTest extends AppTestBase
{
   @Test
   void theTempoOfALoadedClickLoopIsAnalysed() throws Exception
   {
      answerFileDialogs(clicks(100, 4).getPath());
      final SamplerSlot[] sample = new SamplerSlot[1];
      final Project[] project = new Project[1];
      app.syncExec(() -> {
         project[0] = (Project) app.newProject("Analysis").getDocument();
         project[0].createTrack(TrackKind.INSTRUMENT);
         assertTrue(app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> sample[0] = (SamplerSlot) ((SampleInstrumentDevice) ((ChangeEvent) project[0]
         .getRootTrackGroup().children().get(0)).getDeviceChain().devices().get(0)).getResource());
      final boolean[] found = new boolean[1];
      for (int i = 0; i < 100 && !found[0]; i++)
      {
         Thread.sleep(100);
         app.syncExec(() -> found[0] = sample[0].isAnalyzedBpmAvailable() && sample[0].isAnalyzedOnsetsAvailable());
      }
      assertTrue(found[0], "no analysis came");
      app.syncExec(() -> assertEquals(100.0, sample[0].getEffectiveBpm(), 0.01));
   }

   /** Short clicks at the tempo, one a beat, as a mono WAV file at 44.1 kHz. */
   private File clicks(final int bpm, final int beats) throws Exception
   {
      final int beat = 44100 * 60 / bpm;
      final byte[] frames = new byte[2 * beat * beats];
      for (int b = 0; b < beats; b++)
         for (int i = 0; i < 400; i++)
            frames[2 * (b * beat + i) + 1] = (byte) (100 * Math.exp(-i / 60.0) * Math.sin(i * 0.9));
      final File file = dir.resolve("clicks.wav").toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(frames), new AudioFormat(44100f, 16, 1, true,
         false), beat * beats), AudioFileFormat.Type.WAVE, file);
      return file;
   }
}
