/*
 * Holds four non-negative side widths as an immutable value with value equality. The all-zero
 * spacing is one shared instance, returned by none() and by of(0). The other factories build new
 * instances, which still compare equal to the shared one when all sides are zero.
 */
package unnamed;

/** The space around a widget or inside a panel: top, right, bottom and left, in unscaled pixels. Immutable. */
public final class Spacing
{
   private static final Spacing NONE = new Spacing(0, 0, 0, 0);

   private final double top;
   private final double right;
   private final double bottom;
   private final double left;

   private Spacing(final double top, final double right, final double bottom, final double left)
   {
      // With assertions enabled, a negative side fails here, and so does NaN, because every
      // comparison with NaN is false.
      assert Checks.check(top >= 0 && right >= 0 && bottom >= 0 && left >= 0);
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.left = left;
   }

   public static Spacing none()
   {
      return NONE;
   }

   /** The same space on every side. */
   public static Spacing of(final double all)
   {
      // of(0) returns the shared instance instead of allocating; of(2) gives a new Spacing with 2
      // on each side.
      return all == 0 ? NONE : new Spacing(all, all, all, all);
   }

   public static Spacing of(final double top, final double right, final double bottom, final double left)
   {
      return new Spacing(top, right, bottom, left);
   }

   public double getTop()
   {
      return top;
   }

   public double getRight()
   {
      return right;
   }

   public double getBottom()
   {
      return bottom;
   }

   public double getLeft()
   {
      return left;
   }

   @Override
   public boolean equals(final Object o)
   {
      // Compares all four sides with ==, so of(0, 0, 0, 0) equals none() even though it is a
      // different instance.
      return o instanceof Spacing s && s.top == top && s.right == right && s.bottom == bottom && s.left == left;
   }

   @Override
   public int hashCode()
   {
      return java.util.Objects.hash(top, right, bottom, left);
   }

   @Override
   public String toString()
   {
      return "Spacing[" + top + ", " + right + ", " + bottom + ", " + left + "]";
   }
}
