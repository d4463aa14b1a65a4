package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the values of the test protocol as {@link ProtocolOutputStream} writes them: big-endian numbers, booleans
 * as one byte, strings as a presence flag then modified UTF-8 (so that {@code null} goes through).
 */
public final class ProtocolInputStream extends DataInputStream
{
   private ProtocolInputStream(final InputStream in)
   {
      super(in);
   }

   public static ProtocolInputStream wrap(final InputStream in)
   {
      if(in == null)
         throw new NullPointerException();
      return in instanceof ProtocolInputStream p ? p : new ProtocolInputStream(in);
   }

   /** A string, or {@code null} where {@code null} was written. */
   public String readString() throws IOException
   {
      return readBoolean() ? readUTF() : null;
   }
}
