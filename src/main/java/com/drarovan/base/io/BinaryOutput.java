/*
 * Wraps a stream in a DataOutputStream and writes each value as fixed-width big-endian bytes, with
 * strings and long arrays preceded by a four-byte count, so BinaryInput can read them back in the
 * same order. flush and close pass through to the wrapped stream.
 */
package com.drarovan.base.io;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes big-endian binary values: {@code write(byte)} one byte, {@code write(int)} four, {@code write(double)} eight,
 * {@code write(String)} a length and the UTF-8 bytes. {@link BinaryInput} reads them back.
 */
public final class BinaryOutput implements Closeable, Flushable {

   private BinaryOutput(final OutputStream out) {
      this.out = new DataOutputStream(out);
   }

   public static BinaryOutput wrap(final OutputStream out) {
      if (out == null) {
         throw new NullPointerException();
      }
      return new BinaryOutput(out);
   }

   public void write(final byte value) throws IOException {
      out.writeByte(value);
   }

   public void write(final boolean value) throws IOException {
      out.writeBoolean(value);
   }

   public void write(final int value) throws IOException {
      out.writeInt(value);
   }

   public void write(final long value) throws IOException {
      out.writeLong(value);
   }

   public void write(final double value) throws IOException {
      out.writeDouble(value);
   }

   public void write(final float value) throws IOException {
      out.writeFloat(value);
   }

   public void write(final String value) throws IOException {
      // The count written is the UTF-8 byte length, so "abc" takes 4 + 3 = 7 bytes.
      final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
      out.writeInt(bytes.length);
      out.write(bytes);
   }

   public void writeInt(final int value) throws IOException {
      // Calls the write(int) overload, so the bytes match write(int) exactly.
      write(value);
   }

   public void writeLong(final long value) throws IOException {
      write(value);
   }

   public void writeLongArray(final long[] values) throws IOException {
      // The count comes first, then 8 bytes per value; an empty array writes only the count 0.
      out.writeInt(values.length);
      for (final long value : values) {
         out.writeLong(value);
      }
   }

   @Override
   public void flush() throws IOException {
      out.flush();
   }

   @Override
   public void close() throws IOException {
      // Also closes the wrapped stream.
      out.close();
   }

   private final DataOutputStream out;
}
