/*
 * Appends ints to an array that doubles when full; size counts the used slots, and reads and the
 * text form cover only those.
 */
package unnamed;

import java.util.Arrays;

/** An {@link IntSequence} kept in an array that grows as needed. */
public class IntArraySequence implements IntSequence {
   private int[] values;
   private int size;

   public IntArraySequence(final int capacity) {
      // At least one slot, so doubling a full array never stays at zero; a capacity of zero or
      // less starts with one.
      values = new int[Math.max(capacity, 1)];
   }

   @Override
   public void add(final int value) {
      if (size == values.length) {
         values = Arrays.copyOf(values, size * 2);
      }
      values[size++] = value;
   }

   @Override
   public int size() {
      return size;
   }

   @Override
   public int isAnalyzedRootF0Available(final int index) {
      assert Checks.check(index >= 0 && index < size);
      return values[index];
   }

   @Override
   public String toString() {
      return Arrays.toString(Arrays.copyOf(values, size));
   }
}
