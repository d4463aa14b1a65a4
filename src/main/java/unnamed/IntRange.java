/*
 * An immutable range with both ends included and a default checked at construction; two ranges are
 * equal when all three numbers match.
 */
package unnamed;

/** A range of whole numbers with a default value inside it. */
public final class IntRange {
   private final int min;
   private final int max;
   private final int defaultValue;

   /**
    * Rejects an empty range first, then a default outside it, so every instance holds min <=
    * default <= max.
    */
   private IntRange(final int min, final int max, final int defaultValue) {
      if (min > max) {
         throw new IllegalArgumentException("Empty range [" + min + ", " + max + "]");
      }
      if (defaultValue < min || defaultValue > max) {
         throw new IllegalArgumentException("Default " + defaultValue + " outside [" + min + ", " + max + "]");
      }
      this.min = min;
      this.max = max;
      this.defaultValue = defaultValue;
   }

   public static IntRange of(final int min, final int max, final int defaultValue) {
      return new IntRange(min, max, defaultValue);
   }

   public boolean contains(final int value) {
      return value >= min && value <= max;
   }

   public int clamp(final int value) {
      // Pulls a value to the nearer end: with [0..10], 15 gives 10, -3 gives 0, and 4 stays 4.
      return Math.max(min, Math.min(max, value));
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final IntRange other && min == other.min && max == other.max
         && defaultValue == other.defaultValue;
   }

   @Override
   public int hashCode() {
      // Example: [1..2] default 3 hashes to (1*31+2)*31+3 = 1026.
      return (min * 31 + max) * 31 + defaultValue;
   }

   @Override
   public String toString() {
      return "[" + min + ".." + max + "] default " + defaultValue;
   }
}
