/*
 * Stores doubles in a primitive array that doubles in size when full, with size marking how much
 * of it is live. Reads and writes are bounds-checked against size, not against the capacity.
 */
package unnamed;

import java.util.Arrays;

/**
 * A growable list of double values (without boxing).
 */
public class DoubleList implements ValueHistory {
   private double[] values;
   private int size;

   public DoubleList(final int initialCapacity) {
      // A capacity of at least 1 matters because doubling 0 would give 0, and add would then
      // overflow the array.
      values = new double[Math.max(1, initialCapacity)];
   }

   public DoubleList() {
      this(8);
   }

   @Override
   public int size() {
      return size;
   }

   @Override
   public double get(final int index) {
      checkIndex(index);
      return values[index];
   }

   @Override
   public void set(final int index, final double value) {
      checkIndex(index);
      values[index] = value;
   }

   @Override
   public void add(final double value) {
      if (size == values.length) {
         // Grows by doubling, for example 8 to 16, so adding n values takes few copies in total.
         values = Arrays.copyOf(values, values.length * 2);
      }
      values[size++] = value;
   }

   public void clear() {
      // Capacity and old contents stay in place; checkIndex keeps the stale slots from being
      // reached.
      size = 0;
   }

   public double[] toArray() {
      return Arrays.copyOf(values, size);
   }

   private void checkIndex(final int index) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
      }
   }

   @Override
   public String toString() {
      return Arrays.toString(toArray());
   }
}
