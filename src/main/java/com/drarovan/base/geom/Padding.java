/*
 * Holds four non-negative pixel insets and sums opposite sides into the total space padding takes
 * along each axis.
 */
package com.drarovan.base.geom;

/** Space (pixels) kept free inside the edges of a view: left, top, right and bottom. */
public final class Padding
{
   /**
    * The fields are final, so one all-zero instance serves every zero() call.
    */
   private static final Padding ZERO = new Padding(0L, 0L, 0L, 0L);

   private final long left;
   private final long top;
   private final long right;
   private final long bottom;

   public Padding(final long left, final long top, final long right, final long bottom)
   {
      // Checked only when assertions are enabled; otherwise negative values are stored as given.
      assert left >= 0 && top >= 0 && right >= 0 && bottom >= 0;
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public static Padding zero()
   {
      return ZERO;
   }

   public long getLeft()
   {
      return left;
   }

   public long getTop()
   {
      return top;
   }

   /**
    * The width that padding takes, e.g. left 4 and right 6 give 10.
    */
   public long getHorizontal()
   {
      return left + right;
   }

   public long getVertical()
   {
      return top + bottom;
   }
}
