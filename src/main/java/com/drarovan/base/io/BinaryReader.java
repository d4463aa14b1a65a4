package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the binary form of events and event lists: big-endian numbers, as {@link BinaryWriter} writes them. */
public final class BinaryReader
{
   public BinaryReader( final InputStream in )
   {
      this.in = new DataInputStream( in );
   }

   public byte readByte() throws IOException
   {
      return in.readByte();
   }

   public int readInt() throws IOException
   {
      return in.readInt();
   }

   public float readFloat() throws IOException
   {
      return in.readFloat();
   }

   private final DataInputStream in;
}
