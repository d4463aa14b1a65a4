/*
 * Writes small WAV files through javax.sound and checks what the audio code gets from them. It
 * covers format info and decoding through three source types, and onset analysis that fills a disk
 * cache and reuses it. It also covers the text and binary readers for pitch, onset and beat files,
 * tempo estimation, the peak collector and the RIFF chunk reader. Helpers build WAV and RIFF bytes
 * by hand so each expected value can be traced to the input.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.app.AppController;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.samplefile.AudioReader;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

/** Audio files opened and decoded, analysed through the disk cache, and the analysis files read. */
class AudioAnalysisTest
{
   @TempDir
   Path dir;

   @Test
   void aWavIsReadWithItsFormatAndDecodedThroughEachSource() throws Exception
   {
      // Six 16-bit values in stereo make three frames, so the duration is 3 / 22050 seconds. Each
      // decoded float is the value divided by 32768: 16384 gives 0.5, 8192 gives 0.25 and -32768
      // gives -1.
      final short[] samples = {0, 16384, -16384, 32767, -32768, 8192};
      final File wav = writeWav("two.wav", 22050, 2, samples);

      final AudioFileInfo info = AudioFileInfo.read(new DataStream(wav));
      assertEquals(2, info.getChannelCount());
      assertEquals(22050, info.getSampleRate());
      assertEquals(3 / 22050.0, info.getDurationSeconds(), 1e-12);
      final float[] expected = {0f, 0.5f, -0.5f, 32767 / 32768f, -1f, 0.25f};
      // The handle from the info, a file decoder with an explicit WAV method and a plain file
      // source must all decode to the same floats.
      assertArrayEquals(expected, decode(new DecoderAudioSource(info.getHandle(), info.getMethod())));
      assertArrayEquals(expected, decode(new FileDecoderAudioSource(wav, NativeAudioDecoderMethod.WAV)));
      assertArrayEquals(expected, decode(new FileAudioSource(wav)));
   }

   @Test
   void aFileThatIsNoAudioOrOfUnknownTypeHasNoInfo() throws Exception
   {
      final File text = dir.resolve("text.wav").toFile();
      Files.writeString(text.toPath(), "not a RIFF file at all");
      assertNull(AudioFileInfo.read(new DataStream(text)));
      // Even a valid WAV body yields no info when the file is named with the extension .xyz.
      final File unknown = writeWav("sound.xyz", 8000, 1, new short[] {1, 2});
      assertNull(AudioFileInfo.read(new DataStream(unknown)));
   }

   @Test
   void analysingASampleRunsTheAnalyserOnceAndThenReadsTheCache() throws Exception
   {
      // Three seconds of mono audio at 44100 Hz with six clicks every 22050 samples (0.5 s), each
      // starting 2000 samples in. A click is 300 samples of alternating sign fading linearly from
      // 30000. The last click starts at 5 * 22050 + 2000 samples, about 2.545 s.
      final short[] clicks = new short[44100 * 3];
      for (int beat = 0; beat < 6; beat++)
      {
         for (int i = 0; i < 300; i++)
         {
            clicks[beat * 22050 + 2000 + i] = (short) ((i % 2 == 0 ? 1 : -1) * 30000 * (300 - i) / 300);
         }
      }
      final File wav = writeWav("clicks.wav", 44100, 1, clicks);
      final AppController app = new AppController(dir.resolve("app").toFile());
      // The cache directory comes from a system property, which finally clears again so later
      // tests see the default.
      System.setProperty(SampleFileOperations.CACHE_PROPERTY, dir.resolve("cache").toString());
      try
      {
         final SampleReference2 sample = SampleReference2.read(new DataStream(wav));
         final SampleSpectrum onsets = onsets(sample, wav);
         assertEquals(6, onsets.getCount());
         assertEquals(2.5 + 2000 / 44100.0, onsets.getTimeAt(5), 0.03);

         // The run must leave exactly one onsets- result file besides its -config file. Replacing
         // it with a single onset at 0.25 and analysing again returns 0.25, which proves the
         // second run read the cache.
         final File[] cached = dir.resolve("cache").toFile().listFiles((d, n) -> n.startsWith("onsets-") && !n.endsWith("-config"));
         assertEquals(1, cached.length);
         Files.writeString(cached[0].toPath(), "0.25: 1.0\n");
         assertArrayEquals(new double[] {0.25}, onsets(sample, wav).getTimes());
      }
      finally
      {
         System.clearProperty(SampleFileOperations.CACHE_PROPERTY);
         app.dispose();
      }
   }

   private static SampleSpectrum onsets(final SampleReference2 sample, final File wav) throws Exception
   {
      // Composes the analyzer stage with an onset analysis of the file and blocks for at most 60
      // seconds.
      return sample.analyzerStage().<SampleSpectrum> thenCompose(a -> a.analyzeOnsets(wav)).toCompletableFuture()
         .get(60, TimeUnit.SECONDS);
   }

   @Test
   void pitchIsReadFromTextAndBinaryFiles() throws Exception
   {
      // Text lines read "time: frequency, confidence" with an optional "| label", and blank lines
      // are skipped. The strengths of 440 Hz and 220 Hz differ by 12 per octave.
      final AnalysisData text = PitchFileReader.load(file("pitch.txt", "0.0: 440.0, 0.9\n\n0.5: 220.0, 0.5 | label\n"));
      assertArrayEquals(new double[] {0.0, 0.5}, text.getTimes());
      assertArrayEquals(new double[] {0.9, 0.5}, text.getConfidences());
      assertEquals(12, text.getStrengths()[0] - text.getStrengths()[1], 1e-9);

      // ByteBuffer writes big-endian by default. The buffer size 8 + 2 + 8 + 1 + 1 + 8 + 1 is 29
      // bytes, matching the values put in. The two ints 1 and 500_000_000 come back as time 1.5,
      // and the strength for 440f equals the text file's.
      final ByteBuffer b = ByteBuffer.allocate(8 + 2 + 8 + 1 + 1 + 8 + 1);
      b.putInt(AnalysisFileReader.BINARY_MAGIC).putInt(1).putShort((short) 1).putInt(1).putInt(500_000_000)
         .put((byte) 0).put((byte) 2).putFloat(440f).putFloat(0.75f).put((byte) 0);
      final File binary = dir.resolve("pitch.bin").toFile();
      Files.write(binary.toPath(), b.array());
      final AnalysisData read = PitchFileReader.load(binary);
      assertArrayEquals(new double[] {1.5}, read.getTimes());
      assertArrayEquals(new double[] {0.75}, read.getConfidences());
      assertEquals(text.getStrengths()[0], read.getStrengths()[0], 1e-9);
   }

   @Test
   void malformedPitchFilesGiveTheirErrors() throws Exception
   {
      // A line without its confidence reports "got 2 fields", and a non-numeric frequency also
      // fails. Version 2 after the magic is rejected with "version: 2", and a missing file gives
      // IOException.
      final IOException fields = assertThrows(IOException.class, () -> PitchFileReader.load(file("p.txt", "0.0: 440.0\n")));
      assertTrue(fields.getMessage().contains("got 2 fields"), fields.getMessage());
      assertThrows(IOException.class, () -> PitchFileReader.load(file("q.txt", "0.0: abc, 0.5\n")));
      final File version = dir.resolve("v.bin").toFile();
      Files.write(version.toPath(), ByteBuffer.allocate(8).putInt(AnalysisFileReader.BINARY_MAGIC).putInt(2).array());
      final IOException unsupported = assertThrows(IOException.class, () -> PitchFileReader.load(version));
      assertTrue(unsupported.getMessage().contains("version: 2"), unsupported.getMessage());
      assertThrows(IOException.class, () -> PitchFileReader.load(dir.resolve("absent").toFile()));
   }

   @Test
   void onsetsMustComeInStrictlyAscendingTime() throws Exception
   {
      // Only the first number after the colon becomes the weight, so the extra fields 1.0 and 2.0
      // are ignored. A later time below an earlier one is rejected, and a line without a colon
      // gives the fixed message below.
      final SampleSpectrum onsets = OnsetFileReader.load(file("o.txt", "0.5: 0.8, 1.0, 2.0\n1.0: 0.4\n"));
      assertArrayEquals(new double[] {0.5, 1.0}, onsets.getTimes());
      assertArrayEquals(new double[] {0.8, 0.4}, onsets.getWeights());
      assertThrows(IOException.class, () -> OnsetFileReader.load(file("back.txt", "1.0: 0.8\n0.5: 0.4\n")));
      final IOException missing = assertThrows(IOException.class, () -> OnsetFileReader.load(file("m.txt", "1.0\n")));
      assertEquals("Time and intensity not found", missing.getMessage());
   }

   @Test
   void beatsMustComeInStrictlyAscendingTime() throws Exception
   {
      // One time per line with blank lines skipped; repeating 0.5 fails because times must
      // strictly rise, and a non-number line fails too.
      final InterpolatedSeries beats = BeatFileReader.load(file("b.txt", "0.5\n1.0\n\n1.5\n"));
      assertArrayEquals(new double[] {0.5, 1.0, 1.5}, beats.getValues());
      assertThrows(IOException.class, () -> BeatFileReader.load(file("same.txt", "0.5\n0.5\n")));
      assertThrows(IOException.class, () -> BeatFileReader.load(file("nan.txt", "0.5\nbeat\n")));
   }

   @Test
   void tempoIsEstimatedFromOnsets() throws Exception
   {
      final StringBuilder text = new StringBuilder();
      for (int i = 0; i < 16; i++)
      {
         // Sixteen onsets 0.5 s apart (0.1, 0.6, 1.1 and so on) give a period of 0.5 s, so the
         // first candidate should be 60 / 0.5 = 120.
         text.append(i * 0.5 + 0.1).append(": 1.0\n");
      }
      final double[] candidates = DrumTemplates.analyzeTempo(OnsetFileReader.load(file("beat.txt", text.toString())), 40);
      assertTrue(candidates.length > 0 && candidates.length <= 3);
      assertEquals(120, candidates[0], 0.5);
   }

   @Test
   void peaksKeepTheHigherValueOfATimeAndGiveTheThreeStrongest()
   {
      final PeakCollector peaks = new PeakCollector();
      // At the same first argument the higher value wins: time 1 keeps 5 over 3, and time 3 keeps
      // 6 over 1. The three highest values 6, 5 and 4 belong to times 3, 1 and 2, which is what is
      // returned; time 4 with value 2 drops out.
      peaks.addPeak(1, 5);
      peaks.addPeak(1, 3);
      peaks.addPeak(2, 4);
      peaks.addPeak(3, 1);
      peaks.addPeak(4, 2);
      peaks.addPeak(3, 6);
      assertArrayEquals(new double[] {3, 1, 2}, peaks.getTopValues());
   }

   @Test
   void riffChunksAreReadWithTheirValuesAndOversizedChildrenDropped() throws Exception
   {
      final ByteArrayOutputStream body = new ByteArrayOutputStream();
      // The root holds fmt (16 bytes), odd (3 bytes plus one pad byte) and a LIST of type INFO.
      // That makes three children, and INAM's trailing zero bytes are trimmed to "Song".
      body.writeBytes(ascii("WAVE"));
      body.writeBytes(chunk("fmt ", new byte[16]));
      body.writeBytes(chunk("odd ", new byte[3]));
      body.writeBytes(list("INFO", chunk("INAM", ascii("Song\0\0"))));
      final RiffReader reader = riff("RIFF", body.toByteArray());
      assertEquals("WAVE", reader.getRootChunk().getSubId());
      assertEquals(3, reader.getRootChunk().getChildren().size());
      assertEquals("Song", reader.getChunk("INAM", ValueChunk.class).getValue());
      assertEquals(3, reader.getChunk("odd ", RawChunk.class).getDataSize());
      // fmt is not a value chunk, so asking for it as ValueChunk fails with RiffFormatException.
      assertThrows(RiffFormatException.class, () -> reader.getChunk("fmt ", ValueChunk.class));

      final byte[] oversized = chunk("data", new byte[4]);
      // The size field at offset 4 is raised to 100 while only 4 data bytes follow, and the reader
      // drops that child, leaving the root empty.
      ByteBuffer.wrap(oversized).order(ByteOrder.LITTLE_ENDIAN).putInt(4, 100);
      final ByteArrayOutputStream withOversized = new ByteArrayOutputStream();
      withOversized.writeBytes(ascii("WAVE"));
      withOversized.writeBytes(oversized);
      assertTrue(riff("RIFF", withOversized.toByteArray()).getRootChunk().getChildren().isEmpty());

      // A root id other than RIFF, here RIFX, is refused.
      assertThrows(RiffFormatException.class, () -> riff("RIFX", ascii("WAVE")));
   }

   private static RiffReader riff(final String id, final byte[] body) throws IOException
   {
      // parse is given an empty body; the tests use only the chunk tree through getRootChunk and
      // getChunk.
      return new RiffReader(new ByteArrayInputStream(chunk(id, body)))
      {
         @Override
         protected void parse()
         {
         }
      };
   }

   /**
    * A LIST chunk's data is its four-letter type followed by the child chunks.
    */
   private static byte[] list(final String type, final byte[] children)
   {
      final ByteArrayOutputStream data = new ByteArrayOutputStream();
      data.writeBytes(ascii(type));
      data.writeBytes(children);
      return chunk("LIST", data.toByteArray());
   }

   private static byte[] chunk(final String id, final byte[] data)
   {
      // Layout is id, little-endian data length, data, and one zero pad byte when the length is
      // odd. For 3 data bytes that is 8 + 3 + 1 = 12 bytes with the size field 3.
      final ByteBuffer b = ByteBuffer.allocate(8 + data.length + data.length % 2).order(ByteOrder.LITTLE_ENDIAN);
      b.put(ascii(id)).putInt(data.length).put(data);
      return b.array();
   }

   private static byte[] ascii(final String text)
   {
      return text.getBytes(StandardCharsets.US_ASCII);
   }

   private static float[] decode(final AudioSource source) throws Exception
   {
      // Opens the source with null and reads at most 8 frames into an interleaved buffer of 16
      // floats, enough for 8 stereo frames. The buffer is cut to frames times channels, so 3
      // stereo frames give 6 floats.
      try (AudioReader reader = source.open(null).openReader())
      {
         final float[] out = new float[16];
         final int frames = reader.read(out, 8);
         return java.util.Arrays.copyOf(out, frames * reader.getChannelCount());
      }
   }

   private File file(final String name, final String text) throws IOException
   {
      final File file = dir.resolve(name).toFile();
      Files.writeString(file.toPath(), text);
      return file;
   }

   private File writeWav(final String name, final int rate, final int channels, final short[] samples) throws IOException
   {
      // Samples are stored as 16-bit signed little-endian PCM, matching the AudioFormat below. The
      // frame count is the sample count divided by the channel count.
      final ByteBuffer b = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
      for (final short s : samples)
      {
         b.putShort(s);
      }
      final AudioFormat format = new AudioFormat(rate, 16, channels, true, false);
      final File file = dir.resolve(name).toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(b.array()), format, samples.length / channels),
         AudioFileFormat.Type.WAVE, file);
      return file;
   }
}
