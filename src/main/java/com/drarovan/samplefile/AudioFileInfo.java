package com.drarovan.samplefile;

import java.io.File;
import java.io.IOException;

/**
 * Format of an audio file on disk: decoder method, sample rate, channels and length.
 */
public class AudioFileInfo
{
   /**
    * Reads the format of a file.
    *
    * @throws IOException if the file cannot be read or is not an audio file that can be decoded
    */
   public static AudioFileInfo read(final File file) throws IOException
   {
      // The file's content decides first; the file name counts only when the content matches no
      // method.
      NativeAudioDecoderMethod method = NativeAudioDecoderMethod.forContent(file);
      if (method == null)
      {
         method = NativeAudioDecoderMethod.forFileName(file.getName());
      }
      if (method == null)
      {
         throw new IOException("Not a supported audio file: " + file);
      }
      // The reader is closed when the try block ends, so every value is taken from it before
      // returning.
      try (AudioReader reader = new NativeAudioDecoder(file, 0, method).openReader())
      {
         // a stream whose header leaves the length open is counted through
         final long frameCount = reader.getFrameCount() >= 0 ? reader.getFrameCount() : reader.readMono().length;
         return new AudioFileInfo(file, method, reader.getSampleRate(), reader.getChannelCount(), frameCount,
            reader.isValid());
      }
      catch (final AudioDecoderException e)
      {
         // Decoder failures surface as the IOException this method declares, with the cause kept.
         throw new IOException(e.getMessage(), e);
      }
   }

   public AudioFileInfo(final File file, final NativeAudioDecoderMethod format, final int sampleRate,
                        final int channelCount, final long frameCount, final boolean valid)
   {
      this.file = file;
      this.format = format;
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.frameCount = frameCount;
      this.valid = valid;
   }

   /**
    * Copies every field of another info, so a subclass can start from an existing one.
    */
   protected AudioFileInfo(final AudioFileInfo info)
   {
      this(info.file, info.format, info.sampleRate, info.channelCount, info.frameCount, info.valid);
   }

   public File getFile()
   {
      return file;
   }

   /**
    * @return The decoder method, i.e. the file format
    */
   public NativeAudioDecoderMethod getFormat()
   {
      return format;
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

   public double getDurationSeconds()
   {
      // Gives 0 when the sample rate is unknown (0 or below). For example, 88200 frames at 44100
      // Hz give 2.0 seconds.
      return sampleRate > 0 ? frameCount / (double) sampleRate : 0.0;
   }

   /**
    * @return Whether the file could be decoded
    */
   public boolean isValid()
   {
      return valid;
   }

   @Override
   public String toString()
   {
      return file + " (" + format + ", " + sampleRate + " Hz, " + channelCount + " ch, " + frameCount + " frames)";
   }

   private final File file;
   private final NativeAudioDecoderMethod format;
   private final int sampleRate;
   private final int channelCount;
   private final long frameCount;
   private final boolean valid;
}
