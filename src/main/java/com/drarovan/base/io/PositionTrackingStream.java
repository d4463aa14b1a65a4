package com.drarovan.base.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that counts the bytes read or skipped from it.
 */
public class PositionTrackingStream extends FilterInputStream
{
   public PositionTrackingStream(final InputStream in)
   {
      super(in);
   }

   /**
    * @return Number of bytes read or skipped so far
    */
   public long getPosition()
   {
      return position;
   }

   @Override
   public int read() throws IOException
   {
      final int b = super.read();
      if (b >= 0)
      {
         position++;
      }
      return b;
   }

   @Override
   public int read(final byte[] b, final int off, final int len) throws IOException
   {
      final int n = super.read(b, off, len);
      if (n > 0)
      {
         position += n;
      }
      return n;
   }

   @Override
   public long skip(final long n) throws IOException
   {
      final long s = super.skip(n);
      if (s > 0)
      {
         position += s;
      }
      return s;
   }

   @Override
   public boolean markSupported()
   {
      return false;
   }

   private long position;
}
