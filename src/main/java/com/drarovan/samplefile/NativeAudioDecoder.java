/*
 * Decodes audio either from a file or from a byte array kept in a static registry under a numeric
 * handle, where handle 0 means "use the file". register stores data under a new handle, and
 * release forgets it, after which opening a reader on that handle fails. openReader gets a stream
 * from openData, has the method turn it into a javax.sound stream, and wraps that in an
 * AudioReader. checkFormat checks a file's type against the method, then opens a reader once to
 * confirm that its samples decode.
 */
package com.drarovan.samplefile;

import javax.sound.sampled.UnsupportedAudioFileException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decoder of an audio file, reading either a file or encoded data kept under a decoder handle (data that was
 * opened from memory, see {@link NativeAudioDecoderMethod#open(byte[], long)}). Decoding hands on to
 * {@code javax.sound.sampled}.
 */
public class NativeAudioDecoder implements AudioDecoder
{
   /**
    * @param file The file to read when handle is 0
    * @param handle A decoder handle from an earlier open of in-memory data, or 0
    * @param method The decoder method
    */
   public NativeAudioDecoder(final File file, final long handle, final NativeAudioDecoderMethod method)
   {
      // Every read and error message uses the method, so a missing one is rejected here instead of
      // failing later.
      if (method == null)
      {
         throw new IllegalArgumentException("No decoder method");
      }
      this.file = file;
      this.handle = handle;
      this.method = method;
   }

   static long register(final byte[] data)
   {
      // Handles start at 1 and each one is one higher than the last, so a registered handle is not
      // 0.
      final long h = NEXT_HANDLE.getAndIncrement();
      DATA.put(h, data);
      return h;
   }

   /**
    * Forgets the data kept under a handle.
    */
   public static void release(final long handle)
   {
      DATA.remove(handle);
   }

   public long getHandle()
   {
      return handle;
   }

   @Override
   public NativeAudioDecoderMethod getMethod()
   {
      return method;
   }

   void checkFormat() throws AudioFormatNotDirectlySupportedException, AudioDecoderException
   {
      // Only a file source gets this type check. Data opened through
      // NativeAudioDecoderMethod.open(byte[], long) is checked by checkContent before it is
      // registered.
      if (handle == 0 && file != null)
      {
         try
         {
            method.check(javax.sound.sampled.AudioSystem.getAudioFileFormat(file).getType());
         }
         catch (final UnsupportedAudioFileException e)
         {
            throw new AudioFormatNotDirectlySupportedException("Not a " + method.getName() + " file: " + file);
         }
         catch (final IOException e)
         {
            throw new AudioDecoderException("Could not read " + file + ": " + e.getMessage(), e);
         }
      }
      // The trial reader is closed right away; a reader that opens but reports itself invalid
      // means the sample format cannot be decoded.
      try (AudioReader r = openReader())
      {
         if (!r.isValid())
         {
            throw new AudioFormatNotDirectlySupportedException("Undecodable sample format in " + describe());
         }
      }
   }

   @Override
   public AudioReader openReader() throws AudioDecoderException
   {
      // This is declared outside the try so the catch blocks can close it if openStream fails; on
      // success it is left open for the returned reader.
      InputStream in = null;
      try
      {
         in = openData();
         return new AudioReader(method.openStream(in));
      }
      catch (final UnsupportedAudioFileException e)
      {
         closeQuietly(in);
         throw new AudioDecoderException("Unsupported " + method.getName() + " data in " + describe() + ": "
            + e.getMessage(), e);
      }
      catch (final IOException e)
      {
         closeQuietly(in);
         throw new AudioDecoderException("Could not read " + describe() + ": " + e.getMessage(), e);
      }
   }

   private InputStream openData() throws IOException
   {
      // A non-zero handle wins over the file, even when both were given.
      if (handle != 0)
      {
         final byte[] data = DATA.get(handle);
         // The entry is null for a handle that was released or never registered.
         if (data == null)
         {
            throw new IOException("Unknown or released decoder handle " + handle);
         }
         // Each call gets a fresh stream over the same array, so every reader starts at the
         // beginning of the data.
         return new ByteArrayInputStream(data);
      }
      if (file == null)
      {
         throw new IOException("No file and no decoder handle");
      }
      return new BufferedInputStream(new FileInputStream(file));
   }

   private String describe()
   {
      // This names the source the same way openData chooses it.
      return handle != 0 ? "decoder handle " + handle : String.valueOf(file);
   }

   private static void closeQuietly(final InputStream in)
   {
      if (in != null)
      {
         try
         {
            // A failed close is ignored so that the caller sees the exception that caused the
            // cleanup.
            in.close();
         }
         catch (final IOException ignored)
         {
            // already failing
         }
      }
   }

   /**
    * The registry is static and shared by all decoders; entries stay until release is called. The
    * concurrent map and atomic counter let threads register and release at the same time.
    */
   private static final Map<Long, byte[]> DATA = new ConcurrentHashMap<>();
   private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

   private final File file;
   private final long handle;
   private final NativeAudioDecoderMethod method;
}
