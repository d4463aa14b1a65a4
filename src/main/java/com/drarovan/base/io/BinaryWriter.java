/*
 * Writes fixed-width big-endian values through a DataOutputStream with no count or type marks, so
 * a reader must ask for the same types in the same order.
 */
package com.drarovan.base.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes the binary form of events and event lists: big-endian numbers, read back by {@link BinaryReader}. */
public final class BinaryWriter
{
   public BinaryWriter( final OutputStream out )
   {
      this.out = new DataOutputStream( out );
   }

   public void writeByte( final byte value ) throws IOException
   {
      out.writeByte( value );
   }

   public void writeInt( final int value ) throws IOException
   {
      out.writeInt( value );
   }

   public void writeFloat( final float value ) throws IOException
   {
      out.writeFloat( value );
   }

   public void writeDouble( final double value ) throws IOException
   {
      out.writeDouble( value );
   }

   /**
    * Passes the flush on to the wrapped stream so that any buffered bytes reach it.
    */
   public void flush() throws IOException
   {
      out.flush();
   }

   private final DataOutputStream out;
}
