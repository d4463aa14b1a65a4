package com.drarovan.flt.document.core.master;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import com.drarovan.base.io.DataStream;
import com.drarovan.samplefile.AudioFileInfo;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleFileInfo;

import unnamed.Checks;
import unnamed.ValueListener3;

/**
 * A document's reference to a sample: where its audio is (a file, or an entry of a container file), its length, rate
 * and channels, and what the file says about playing it (root key, loop). A reference made from a name and a length
 * alone has no audio (a placeholder) and is never loaded.
 */
public class SampleReference2 implements com.drarovan.flt.document.core.iface.ObservableModel
{
   private final String name;
   private final String path;
   private final DataStream stream;
   private final int sampleRate;
   private final int channelCount;
   private final long frameCount;
   private int rootKey = -1;
   private double tuning;
   private unnamed.SampleAnalysis analysis;
   private double loopStart = -1;
   private double loopEnd = -1;
   private double startPosition = 0;
   private double endPosition = 1;
   private File extracted;
   private final List<ValueListener3> listeners = new ArrayList<>();
   private final List<Runnable> pendingLoad = new ArrayList<>();

   private SampleReference2(final String name, final String path, final DataStream stream, final int sampleRate,
      final int channelCount, final long frameCount)
   {
      assert Checks.check(name != null && path != null);
      assert Checks.check(sampleRate > 0 && channelCount > 0 && frameCount >= 0);
      this.name = name;
      this.path = path;
      this.stream = stream;
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.frameCount = frameCount;
   }

   /** A placeholder reference without audio: a name, where the sample was, and its length. */
   public static SampleReference2 create(final String name, final String path, final double seconds,
      final int sampleRate, final int channelCount)
   {
      return new SampleReference2(name, path, null, sampleRate, channelCount, Math.round(seconds * sampleRate));
   }

   /** The sample in the file or archive entry at the location. */
   public static SampleReference2 create(final com.drarovan.base.io.FileLocation location) throws IOException
   {
      return create(location.toDataStream());
   }

   /** A reference to the sample that the stream reads; its format is read now. */
   public static SampleReference2 create(final DataStream stream) throws IOException
   {
      return read(stream);
   }

   public static SampleReference2 of(final DataStream stream) throws IOException
   {
      return read(stream);
   }

   /**
    * Reads the format of the sample the stream reads (and, for WAV files, the root key and loop of their sampler
    * chunk).
    *
    * @throws IOException if it can't be read or is no audio that can be decoded
    */
   public static SampleReference2 read(final DataStream stream) throws IOException
   {
      final String label = stream.isEntry() ? stream.getEntryName() : stream.getFile().getName();
      final String name = label.substring(label.replace('\\', '/').lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
      final String path = stream.isEntry() ? stream.getFile().getPath() + "!/" + stream.getEntryName()
         : stream.getFile().getPath();
      final SampleReference2 ref;
      if (!stream.isEntry())
      {
         final AudioFileInfo info = AudioFileInfo.read(stream.getFile());
         ref = new SampleReference2(name, path, stream, info.getSampleRate(), info.getChannelCount(),
            info.getFrameCount());
      }
      else
      {
         try (InputStream in = new BufferedInputStream(stream.getStream()))
         {
            final AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
            ref = new SampleReference2(name, path, stream, Math.round(format.getFormat().getSampleRate()),
               format.getFormat().getChannels(), Math.max(0, format.getFrameLength()));
         }
         catch (final UnsupportedAudioFileException e)
         {
            throw new IOException("Not a supported audio file: " + path, e);
         }
      }
      if (label.toLowerCase(Locale.ROOT).endsWith(".wav"))
      {
         ref.readSamplerChunk(stream.readAll());
      }
      return ref;
   }

   /** Takes the root key and the first loop from the "smpl" chunk of a WAV file, if it has one. */
   private void readSamplerChunk(final byte[] data)
   {
      final ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
      if (data.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) // "RIFF", "WAVE"
      {
         return;
      }
      int pos = 12;
      while (pos + 8 <= data.length)
      {
         final int id = b.getInt(pos);
         final int size = b.getInt(pos + 4);
         if (size < 0 || pos + 8L + size > data.length)
         {
            return;
         }
         if (id == 0x6C706D73 && size >= 36) // "smpl"
         {
            final int unityNote = b.getInt(pos + 8 + 12);
            if (unityNote >= 0 && unityNote <= 127)
            {
               rootKey = unityNote;
               tuning = (b.getInt(pos + 8 + 16) & 0xFFFFFFFFL) / 4294967296.0;
            }
            final int loops = b.getInt(pos + 8 + 28);
            if (loops > 0 && size >= 36 + 24)
            {
               final long start = b.getInt(pos + 8 + 36 + 8) & 0xFFFFFFFFL;
               final long end = b.getInt(pos + 8 + 36 + 12) & 0xFFFFFFFFL;
               if (end > start)
               {
                  loopStart = start / (double) sampleRate;
                  loopEnd = (end + 1) / (double) sampleRate;
               }
            }
            return;
         }
         pos += 8 + size + (size & 1);
      }
   }

   public String getName()
   {
      return name;
   }

   /** Where the sample is: a file path, or the container's path with "!/" and the entry. */
   public String getPath()
   {
      return path;
   }

   public String getFileName()
   {
      return path.substring(path.replace('\\', '/').lastIndexOf('/') + 1);
   }

   /** The entry of the container the sample is in, "" for a sample file of its own. */
   public String getEntryName()
   {
      return stream != null && stream.isEntry() ? stream.getEntryName() : "";
   }

   /** The entry that a data stream over the container reads the sample from. */
   public String getByteRange()
   {
      return getEntryName();
   }

   public DataStream getDataStream()
   {
      return stream;
   }

   /**
    * The sample as a file on disk: its own file, or for an entry of a container a copy taken out of it; null for a
    * placeholder without audio.
    */
   public synchronized File getFile()
   {
      if (stream == null)
      {
         return null;
      }
      if (!stream.isEntry())
      {
         return stream.getFile();
      }
      if (extracted == null || !extracted.isFile())
      {
         try (InputStream in = stream.getStream())
         {
            final File f = File.createTempFile("sample-", "-" + getFileName().replaceAll("[^A-Za-z0-9._-]", "_"));
            f.deleteOnExit();
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            extracted = f;
         }
         catch (final IOException e)
         {
            return null;
         }
      }
      return extracted;
   }

   /**
    * Where the engine reads the audio: the file, or the container and the entry's place in it; null for a
    * placeholder, or while the audio can't be read in place.
    */
   public SampleFileInfo getFileInfo()
   {
      if (stream == null)
      {
         return null;
      }
      final String fileName = stream.isEntry() ? stream.getEntryName() : stream.getFile().getName();
      final NativeAudioDecoderMethod method = NativeAudioDecoderMethod.forFileName(fileName);
      if (method == null)
      {
         return null;
      }
      if (!stream.isEntry())
      {
         return SampleFileInfo.forFile(stream.getFile(), method);
      }
      try
      {
         return SampleFileInfo.forZipEntry(stream.getFile(), stream.getEntryName(), method);
      }
      catch (final IOException e)
      {
         return null;
      }
   }

   /** Whether the audio is there (a placeholder never is). */
   public boolean isLoaded()
   {
      return stream != null;
   }

   /** Runs the task once the audio is there: now if it is, else when it comes (never for a placeholder). */
   public void whenLoaded(final Runnable task)
   {
      assert Checks.check(task != null);
      if (isLoaded())
      {
         task.run();
      }
      else
      {
         pendingLoad.add(task);
      }
   }

   public int getSampleRate()
   {
      return sampleRate;
   }

   public int getChannelCount()
   {
      return channelCount;
   }

   public long getFrameCount()
   {
      return frameCount;
   }

   /** The length in seconds. */
   public double getLength()
   {
      return frameCount / (double) sampleRate;
   }

   /** The factor from seconds to frames of the file: its sample rate. */
   public double getScaleFactor()
   {
      return sampleRate;
   }

   /** Where the part of the sample that plays starts, as a share of its length (0 = its start). */
   public double getStartPosition()
   {
      return startPosition;
   }

   /** Where the part of the sample that plays ends, as a share of its length (1 = its end). */
   public double getEndPosition()
   {
      return endPosition;
   }

   public void setRange(final double start, final double end)
   {
      assert Checks.check(0 <= start && start < end && end <= 1);
      startPosition = start;
      endPosition = end;
      changed();
   }

   /** The sample file (or container entry) that the reference reads. */
   public SampleAsset getAsset()
   {
      return new SampleAsset(path);
   }

   /** The root key the sample was recorded at, -1 if the file doesn't say. */
   public int getRootKey()
   {
      return rootKey;
   }

   public void setRootKey(final int key)
   {
      assert Checks.check(key == -1 || key >= 0 && key <= 127);
      rootKey = key;
      changed();
   }

   /** How far (semitones) the sample is tuned above its root key, from the file (0 if it doesn't say). */
   public double getTuning()
   {
      return tuning;
   }

   public boolean hasLoop()
   {
      return loopStart >= 0 && loopEnd > loopStart;
   }

   public boolean isLooped()
   {
      return hasLoop();
   }

   /** The loop's start in seconds, -1 without a loop. */
   public double getLoopStart()
   {
      return loopStart;
   }

   /** The loop's end in seconds, -1 without a loop. */
   public double getLoopEnd()
   {
      return loopEnd;
   }

   public void setLoop(final double start, final double end)
   {
      assert Checks.check(start >= 0 && end > start || start == -1 && end == -1);
      loopStart = start;
      loopEnd = end;
      changed();
   }

   public void addListener(final ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      listeners.add(listener);
   }

   public void removeListener(final ValueListener3 listener)
   {
      listeners.remove(listener);
   }

   @Override
   public void subscribe(final ValueListener3 listener)
   {
      addListener(listener);
   }

   @Override
   public void unsubscribe(final ValueListener3 listener)
   {
      removeListener(listener);
   }

   /** The analysis of the sample's audio, made on first use once the sample is loaded; null before. */
   public synchronized unnamed.SampleAnalysis getAnalysis()
   {
      if (!isLoaded())
         return null;
      if (analysis == null)
         analysis = new unnamed.SampleAnalysis(this);
      return analysis;
   }

   @SuppressWarnings("unchecked")
   private void changed()
   {
      for (final ValueListener3 l : new ArrayList<>(listeners))
      {
         l.eventOccurred(this);
      }
   }

   /**
    * The analyzer of the sample's file, once the audio is there (never for a placeholder); fails when the file cannot
    * be read.
    */
   public AnalyzerStage analyzerStage()
   {
      return new AnalyzerStage(analyzerFuture());
   }

   /**
    * The analyzer of a sample, to come: {@link #thenCompose} runs the analysis it is given once the analyzer is there.
    */
   public static final class AnalyzerStage
   {
      AnalyzerStage(final java.util.concurrent.CompletableFuture<unnamed.Analyzer> future)
      {
         this.future = future;
      }

      /** @return The stage of the analysis that the function starts with the analyzer */
      @SuppressWarnings("unchecked")
      public <U> java.util.concurrent.CompletionStage<U> thenCompose(
         final java.util.function.Function<? super unnamed.Analyzer, ? extends java.util.concurrent.CompletionStage<?>> fn)
      {
         return future.thenCompose(a -> (java.util.concurrent.CompletionStage<U>) fn.apply(a));
      }

      public java.util.concurrent.CompletionStage<unnamed.Analyzer> toStage()
      {
         return future;
      }

      private final java.util.concurrent.CompletableFuture<unnamed.Analyzer> future;
   }

   private java.util.concurrent.CompletableFuture<unnamed.Analyzer> analyzerFuture()
   {
      final java.util.concurrent.CompletableFuture<unnamed.Analyzer> result = new java.util.concurrent.CompletableFuture<>();
      whenLoaded(() -> {
         final File file = getFile();
         if (file == null)
         {
            result.completeExceptionally(new IOException("The sample " + name + " cannot be read"));
            return;
         }
         try
         {
            unnamed.SampleFileOperations.getInstance().register(file);
            result.complete(unnamed.SampleFileOperations.getInstance().createAnalyzer());
         }
         catch (final IOException e)
         {
            result.completeExceptionally(e);
         }
      });
      return result;
   }

   /** What is known of the sample beyond its audio: the tempo its file gives (see {@link Info}). */
   public Info getInfo()
   {
      return info;
   }

   /** What is known of a sample beyond its audio. */
   public static final class Info
   {
      /** @return The tempo (BPM) that the sample's file gives, or 0 when it gives none */
      public double getTempo()
      {
         return tempo;
      }

      public void setTempo(final double tempo)
      {
         assert Checks.check(tempo >= 0);
         this.tempo = tempo;
      }

      private double tempo;
   }

   private final Info info = new Info();

   @Override
   public String toString()
   {
      return name + " (" + path + ")";
   }
}
