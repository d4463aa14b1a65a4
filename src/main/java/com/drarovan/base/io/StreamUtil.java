/*
 * Reads fixed-width little-endian numbers from an InputStream. readFully fills a buffer
 * completely, and readLittleEndian builds a value from that buffer with the last byte as the most
 * significant. The typed readers then narrow that value or reinterpret its bits. skip consumes
 * bytes without building anything, and falls back to single reads when the stream's own skip makes
 * no progress.
 */
package com.drarovan.base.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading little-endian values (as in RIFF files) from a stream. Each read throws {@link EOFException} at the
 * end of the stream.
 */
public final class StreamUtil
{
   private StreamUtil()
   {
   }

   public static void readFully(final InputStream in, final byte[] buf) throws IOException
   {
      int off = 0;
      // read may return fewer bytes than asked for, so it is called again until the buffer is full
      // or the stream ends.
      while (off < buf.length)
      {
         final int n = in.read(buf, off, buf.length - off);
         if (n < 0)
         {
            throw new EOFException("End of stream after " + off + " of " + buf.length + " bytes");
         }
         off += n;
      }
   }

   public static byte readByte(final InputStream in) throws IOException
   {
      final int b = in.read();
      if (b < 0)
      {
         throw new EOFException();
      }
      return (byte) b;
   }

   public static short readShort(final InputStream in) throws IOException
   {
      return (short) readLittleEndian(in, 2);
   }

   public static int readInt(final InputStream in) throws IOException
   {
      return (int) readLittleEndian(in, 4);
   }

   public static long readLong(final InputStream in) throws IOException
   {
      return readLittleEndian(in, 8);
   }

   public static float readFloat(final InputStream in) throws IOException
   {
      return Float.intBitsToFloat(readInt(in));
   }

   /**
    * Skips exactly n bytes.
    */
   public static void skip(final InputStream in, final long n) throws IOException
   {
      long left = n;
      while (left > 0)
      {
         final long s = in.skip(left);
         if (s > 0)
         {
            left -= s;
         }
         else
         {
            // InputStream.skip may return 0 before the end, so one read tells whether the stream
            // is really exhausted; a zero or negative n skips nothing.
            if (in.read() < 0)
            {
               throw new EOFException("End of stream while skipping " + n + " bytes");
            }
            left--;
         }
      }
   }

   private static long readLittleEndian(final InputStream in, final int bytes) throws IOException
   {
      final byte[] buf = new byte[bytes];
      readFully(in, buf);
      long v = 0;
      for (int i = bytes - 1; i >= 0; i--)
      {
         // Bytes 01 02 give 0x0201 = 513; readShort then casts the value, so FF FF becomes -1
         // rather than 65535.
         v = (v << 8) | (buf[i] & 0xff);
      }
      return v;
   }
}
