/*
 * Holds an immutable span of text as an offset plus a length, compares by value, and prints as a
 * half-open range.
 */
package com.drarovan.windowing_system;

/** A range of text: its offset and length (in characters). */
public final class TextRange
{
   private final int offset;
   private final int length;

   public TextRange(final int offset, final int length)
   {
      // This is checked only when assertions are enabled; otherwise negative values are stored
      // unchanged.
      assert offset >= 0 && length >= 0;
      this.offset = offset;
      this.length = length;
   }

   public int getOffset()
   {
      return offset;
   }

   public int getEnd()
   {
      return offset + length;
   }

   public boolean isEmpty()
   {
      return length == 0;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof TextRange r && r.offset == offset && r.length == length;
   }

   @Override
   public int hashCode()
   {
      return offset * 31 + length;
   }

   @Override
   public String toString()
   {
      // For example, offset 3 and length 2 print as "[3, 5)", and the end is excluded.
      return "[" + offset + ", " + getEnd() + ")";
   }
}
