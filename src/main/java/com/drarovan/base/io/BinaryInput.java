/*
 * Wraps a stream in a DataInputStream to read fixed-width big-endian primitives; strings and long
 * arrays arrive as a four-byte count followed by their payload, the layout BinaryOutput writes.
 * Values must be read in the same order and types they were written, since nothing in the stream
 * marks them.
 */
package com.drarovan.base.io;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the big-endian binary values that {@link BinaryOutput} writes (strings as a length and UTF-8 bytes).
 */
public final class BinaryInput implements Closeable {

   private BinaryInput(final InputStream in) {
      this.in = new DataInputStream(in);
   }

   /**
    * A null stream fails here rather than at the first read.
    */
   public static BinaryInput wrap(final InputStream in) {
      if (in == null) {
         throw new NullPointerException();
      }
      return new BinaryInput(in);
   }

   public byte readByte() throws IOException {
      return in.readByte();
   }

   public boolean readBoolean() throws IOException {
      return in.readBoolean();
   }

   public int readInt() throws IOException {
      return in.readInt();
   }

   public long readLong() throws IOException {
      return in.readLong();
   }

   public double readDouble() throws IOException {
      return in.readDouble();
   }

   public float readFloat() throws IOException {
      return in.readFloat();
   }

   public String readString() throws IOException {
      // The count is in UTF-8 bytes, not characters: "é" arrives as 2 followed by two bytes.
      final int length = in.readInt();
      if (length < 0) {
         throw new IOException("negative string length " + length);
      }
      final byte[] bytes = readBytes(length);
      return new String(bytes, StandardCharsets.UTF_8);
   }

   public long[] readLongArray() throws IOException {
      // Three longs arrive as the count 3 followed by 24 bytes, 28 in all.
      final int length = in.readInt();
      if (length < 0) {
         throw new IOException("negative array length " + length);
      }
      final long[] result = new long[length];
      for (int i = 0; i < length; ++i) {
         result[i] = in.readLong();
      }
      return result;
   }

   public byte[] readBytes(final int length) throws IOException {
      final byte[] bytes = new byte[length];
      try {
         // Blocks until every byte arrives; a stream that ends early becomes an EOFException
         // naming the expected count.
         in.readFully(bytes);
      } catch (final EOFException e) {
         throw new EOFException("unexpected end of input reading " + length + " bytes");
      }
      return bytes;
   }

   @Override
   public void close() throws IOException {
      in.close();
   }

   private final DataInputStream in;
}
