/*
 * Appends ints to an array that starts with four slots and doubles when full; reads past size
 * throw.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of ints. */
public final class IntList
{
   private int[] values = new int[4];
   private int size;

   public int size()
   {
      return size;
   }

   public int getInt(final int index)
   {
      if (index < 0 || index >= size)
         throw new IndexOutOfBoundsException(index + " of " + size);
      return values[index];
   }

   public void add(final int value)
   {
      if (size == values.length)
         values = Arrays.copyOf(values, size * 2);
      values[size++] = value;
   }

   public int[] toArray()
   {
      // Returns a new array of exactly size values; changing it leaves the list as it was.
      return Arrays.copyOf(values, size);
   }

   @Override
   public String toString()
   {
      return Arrays.toString(toArray());
   }
}
