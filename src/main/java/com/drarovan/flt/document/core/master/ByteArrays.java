package com.drarovan.flt.document.core.master;

import java.util.Arrays;

/**
 * An immutable byte array held by a document object (e.g. the packed per-frame data of an analysis).
 */
public final class ByteArrays
{
   /** An empty array. */
   public static final ByteArrays EMPTY = new ByteArrays(new byte[0]);

   /**
    * @param bytes The bytes (copied), or null for none
    */
   public static ByteArrays of(final byte[] bytes)
   {
      return bytes == null || bytes.length == 0 ? EMPTY : new ByteArrays(bytes.clone());
   }

   private ByteArrays(final byte[] bytes)
   {
      this.bytes = bytes;
   }

   /** @return A copy of the bytes */
   public byte[] values()
   {
      return bytes.clone();
   }

   public int size()
   {
      return bytes.length;
   }

   public byte get(final int index)
   {
      return bytes[index];
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof ByteArrays b && Arrays.equals(b.bytes, bytes);
   }

   @Override
   public int hashCode()
   {
      return Arrays.hashCode(bytes);
   }

   private final byte[] bytes;
}
