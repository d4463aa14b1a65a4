package com.drarovan.base.geom;

/**
 * How far around what is visible something reaches, in pixels before and after (e.g. how much of a waveform is
 * refreshed at once); {@link #unlimited()} reaches everywhere.
 */
public final class LongExtent {

   public static final long UNLIMITED = Long.MAX_VALUE;

   private final long before;
   private final long after;

   public LongExtent(final long before, final long after) {
      if (before < 0 || after < 0) {
         throw new IllegalArgumentException("negative extent " + before + ", " + after);
      }
      this.before = before;
      this.after = after;
   }

   public static LongExtent unlimited() {
      return new LongExtent(UNLIMITED, UNLIMITED);
   }

   public boolean isUnlimited() {
      return before == UNLIMITED && after == UNLIMITED;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof LongExtent that && before == that.before && after == that.after;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(before) * 31 + Long.hashCode(after);
   }

   @Override
   public String toString() {
      return isUnlimited() ? "unlimited" : "-" + before + "/+" + after;
   }
}
