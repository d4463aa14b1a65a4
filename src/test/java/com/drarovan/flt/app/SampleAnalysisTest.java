package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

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

/**
 * A sample loaded onto a track is analysed in the background: the tempo of a click loop at 95 BPM, its first click at
 * 0 s, comes as 95, in a WAV or an AIFF-C file; a steady tone has no onset after its start, so no tempo.
 */
class SampleAnalysisTest extends AppTestBase
{
   @Test
   void theTempoOfALoadedClickLoopIsAnalysed() throws Exception
   {
      // 12 beats at 95 BPM give the analysis twelve evenly spaced onsets, starting with one at 0
      // s.
      final SamplerSlot sample = analysed(clicks(95, 12));
      // The analysed tempo may be off by up to 1 BPM, since a beat is a whole number of frames.
      app.syncExec(() -> assertEquals(95.0, sample.getEffectiveBpm(), 1.0));
   }

   @Test
   void theTempoOfAnUncompressedAiffCClickLoopIsAnalysed() throws Exception
   {
      final SamplerSlot sample = analysed(aiffC(clicks(95, 12)));
      app.syncExec(() -> assertEquals(95.0, sample.getEffectiveBpm(), 1.0));
   }

   @Test
   void aSteadyToneGetsNoTempo() throws Exception
   {
      final File tone = dir.resolve("tone.wav").toFile();
      // Three seconds of mono 16-bit audio: 2 bytes × 44100 frames × 3 = 264600 bytes.
      final byte[] frames = new byte[2 * 44100 * 3];
      for (int i = 0; i < frames.length / 2; i++)
      {
         // A 440 Hz sine at amplitude 16000 stays inside the 16-bit range and has no onset after
         // its start.
         final short frame = (short) (16000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
         // Low byte first, matching the little-endian format it is written with.
         frames[2 * i] = (byte) frame;
         frames[2 * i + 1] = (byte) (frame >> 8);
      }
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(frames), new AudioFormat(44100f, 16, 1, true,
         false), frames.length / 2), AudioFileFormat.Type.WAVE, tone);
      final SamplerSlot sample = analysed(tone);
      app.syncExec(() -> assertFalse(sample.isAnalyzedBpmAvailable()));
   }

   /** The sample of the file loaded onto a new track, once its onsets are analysed. */
   private SamplerSlot analysed(final File file) throws Exception
   {
      answerFileDialogs(file.getPath());
      // One-element arrays, so the lambdas run by syncExec can hand values back.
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
      // The analysis runs in the background, so this polls, reading the flag on the app thread
      // each time.
      await(() -> {
         app.syncExec(() -> found[0] = sample[0].isAnalyzedOnsetsAvailable());
         return found[0];
      });
      return sample[0];
   }

   /** The audio of the file as AIFF-C: an AIFF file whose COMM chunk names no compression ("NONE"). */
   private File aiffC(final File wav) throws Exception
   {
      final ByteArrayOutputStream aiff = new ByteArrayOutputStream();
      AudioSystem.write(AudioSystem.getAudioInputStream(wav), AudioFileFormat.Type.AIFF, aiff);
      final ByteBuffer in = ByteBuffer.wrap(aiff.toByteArray());
      // COMM grows from 18 to 24 bytes with a 4-byte compression type and a 2-byte empty name, so
      // the file and the FORM size grow by 6.
      final ByteBuffer out = ByteBuffer.allocate(in.capacity() + 6);
      // This assumes the AIFF writer puts COMM right after the 12-byte header, with its 18 data
      // bytes at 20..37.
      out.put("FORM".getBytes()).putInt(in.getInt(4) + 6).put("AIFCCOMM".getBytes()).putInt(24).put(in.array(), 20, 18);
      // Everything from byte 38 on (the sound data chunk) is copied unchanged.
      out.put("NONE".getBytes()).putShort((short) 0).put(in.array(), 38, in.capacity() - 38);
      final File file = dir.resolve("clicks.aifc").toFile();
      Files.write(file.toPath(), out.array());
      return file;
   }

   /** Short clicks at the tempo, one a beat, as a mono WAV file at 44.1 kHz. */
   private File clicks(final int bpm, final int beats) throws Exception
   {
      // 44100 × 60 / 95 = 27852 frames a beat, truncated from 27852.6.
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
