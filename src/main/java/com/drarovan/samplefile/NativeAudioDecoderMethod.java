package com.drarovan.samplefile;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * The decoders that can read audio files. The product decodes natively; here each method hands on to
 * {@code javax.sound.sampled}, which reads WAV, AIFF and AU files.
 */
public enum NativeAudioDecoderMethod
{
   WAV("wav", AudioFileFormat.Type.WAVE, "wav", "wave"),
   AIFF("aiff", AudioFileFormat.Type.AIFF, "aiff", "aif", "aifc"),
   AU("au", AudioFileFormat.Type.AU, "au", "snd");

   NativeAudioDecoderMethod(final String name, final AudioFileFormat.Type type, final String... extensions)
   {
      this.name = name;
      this.type = type;
      this.extensions = extensions;
   }

   /**
    * @return The method used for files whose type is not known
    */
   public static NativeAudioDecoderMethod getDefault()
   {
      return WAV;
   }

   /**
    * @param fileType A file type or extension ("wav", ".aif", "AIFF"), may be null
    * @return The method that decodes it, or null if none does
    */
   public static NativeAudioDecoderMethod forFileType(final String fileType)
   {
      if (fileType == null)
      {
         return null;
      }
      String t = fileType.trim().toLowerCase(Locale.ROOT);
      if (t.startsWith("."))
      {
         t = t.substring(1);
      }
      for (final NativeAudioDecoderMethod m : values())
      {
         if (m.name.equals(t))
         {
            return m;
         }
         for (final String e : m.extensions)
         {
            if (e.equals(t))
            {
               return m;
            }
         }
      }
      return null;
   }

   /**
    * @return The method for the extension of the given file name, or null
    */
   public static NativeAudioDecoderMethod forFileName(final String fileName)
   {
      if (fileName == null)
      {
         return null;
      }
      final int dot = fileName.lastIndexOf('.');
      if (dot < 0 || dot < Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')))
      {
         return null;
      }
      return forFileType(fileName.substring(dot + 1));
   }

   /**
    * Same as {@link #forFileName(String)}.
    */
   public static NativeAudioDecoderMethod fromFileName(final String fileName)
   {
      return forFileName(fileName);
   }

   /**
    * @return The method that decodes the content of the file, judged by its content, or null
    */
   public static NativeAudioDecoderMethod forContent(final File file) throws IOException
   {
      try
      {
         return forType(AudioSystem.getAudioFileFormat(file).getType());
      }
      catch (final UnsupportedAudioFileException e)
      {
         return null;
      }
   }

   static NativeAudioDecoderMethod forType(final AudioFileFormat.Type type)
   {
      for (final NativeAudioDecoderMethod m : values())
      {
         if (m.takes(type))
         {
            return m;
         }
      }
      return null;
   }

   public String getName()
   {
      return name;
   }

   /**
    * @return The usual file extension (without dot)
    */
   public String getExtension()
   {
      return extensions[0];
   }

   /**
    * Opens a decoder on a file.
    */
   public AudioDecoder open(final File file) throws AudioFormatNotDirectlySupportedException, AudioDecoderException
   {
      final NativeAudioDecoder decoder = new NativeAudioDecoder(file, 0, this);
      decoder.checkFormat();
      return decoder;
   }

   /**
    * Opens a decoder on in-memory data. The data is kept under a decoder handle.
    *
    * @param data The encoded file content
    * @param length Number of bytes to use, or a negative value for all
    */
   public AudioDecoder open(final byte[] data, final long length)
      throws AudioFormatNotDirectlySupportedException, AudioDecoderException
   {
      if (data == null)
      {
         throw new AudioDecoderException("No data to decode");
      }
      final int n = length < 0 || length > data.length ? data.length : (int) length;
      final byte[] bytes = n == data.length ? data : java.util.Arrays.copyOf(data, n);
      checkContent(bytes);
      return new NativeAudioDecoder(null, NativeAudioDecoder.register(bytes), this);
   }

   /**
    * Opens a decoder on encoded data read from a stream. The stream is read up to length bytes (all if
    * negative) and closed.
    */
   public AudioDecoder open(final InputStream data, final long length)
      throws AudioFormatNotDirectlySupportedException, AudioDecoderException
   {
      if (data == null)
      {
         throw new AudioDecoderException("No data to decode");
      }
      try (InputStream in = data)
      {
         final byte[] bytes = length < 0 ? in.readAllBytes() : in.readNBytes((int) Math.min(length, Integer.MAX_VALUE - 8));
         return open(bytes, bytes.length);
      }
      catch (final IOException e)
      {
         throw new AudioDecoderException("Could not read audio data: " + e.getMessage(), e);
      }
   }

   void checkContent(final byte[] bytes) throws AudioFormatNotDirectlySupportedException, AudioDecoderException
   {
      try
      {
         check(AudioSystem.getAudioFileFormat(new ByteArrayInputStream(bytes)).getType());
      }
      catch (final UnsupportedAudioFileException e)
      {
         throw new AudioFormatNotDirectlySupportedException("Not a " + name + " file: " + e.getMessage());
      }
      catch (final IOException e)
      {
         throw new AudioDecoderException("Could not read audio data: " + e.getMessage(), e);
      }
   }

   /** Whether the method reads content of the type: its own, or that of one of its other extensions (AIFF: AIFF-C). */
   boolean takes(final AudioFileFormat.Type found)
   {
      return type.equals(found) || Arrays.asList(extensions).contains(found.getExtension());
   }

   void check(final AudioFileFormat.Type found) throws AudioFormatNotDirectlySupportedException
   {
      if (!takes(found))
      {
         throw new AudioFormatNotDirectlySupportedException("Expected a " + name + " file, found " + found);
      }
   }

   AudioInputStream openStream(final InputStream in) throws UnsupportedAudioFileException, IOException
   {
      return AudioSystem.getAudioInputStream(in);
   }

   @Override
   public String toString()
   {
      return name;
   }

   private final String name;
   private final AudioFileFormat.Type type;
   private final String[] extensions;
}
