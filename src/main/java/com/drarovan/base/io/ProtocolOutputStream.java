package com.drarovan.base.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes the values of the test protocol that {@link ProtocolInputStream} reads. */
public final class ProtocolOutputStream extends DataOutputStream
{
   private ProtocolOutputStream(final OutputStream out)
   {
      super(out);
   }

   public static ProtocolOutputStream wrap(final OutputStream out)
   {
      if(out == null)
         throw new NullPointerException();
      return out instanceof ProtocolOutputStream p ? p : new ProtocolOutputStream(out);
   }

   /** A string; {@code null} is written as absent. */
   public void writeString(final String value) throws IOException
   {
      writeBoolean(value != null);
      if(value != null)
         writeUTF(value);
   }
}
