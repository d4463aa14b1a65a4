/*
 * Keeps distinct ints in the first size slots of an array, found by a linear scan, so each add or
 * remove costs time in proportion to the count.
 */
package unnamed;

import java.util.Arrays;

/** A small {@link IntSet} kept in an array (linear search: for a few values). */
public class IntArraySet implements IntSet
{
   private int[] values;
   private int size;

   public IntArraySet(final int capacity)
   {
      assert Checks.check(capacity >= 0);
      // One slot at least, since doubling a zero-length array would leave no room.
      values = new int[Math.max(1, capacity)];
   }

   private int indexOf(final int value)
   {
      for (int i = 0; i < size; i++)
         if (values[i] == value)
            return i;
      return -1;
   }

   @Override
   public boolean add(final int value)
   {
      if (indexOf(value) >= 0)
         return false;
      if (size == values.length)
         values = Arrays.copyOf(values, values.length * 2);
      values[size++] = value;
      return true;
   }

   @Override
   public boolean remove(final int value)
   {
      final int index = indexOf(value);
      if (index < 0)
         return false;
      // Moves the last value into the hole instead of shifting, so order is not kept: removing 4
      // from [4, 7, 9] leaves [9, 7].
      values[index] = values[--size];
      return true;
   }

   @Override
   public String toString()
   {
      return Arrays.toString(Arrays.copyOf(values, size));
   }
}
