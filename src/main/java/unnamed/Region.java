package unnamed;

/** The area of the screen that a drop target (or a palette entry) takes, in window pixels; empty when not shown. */
public final class Region
{
   public static final Region EMPTY = new Region(new Rect(0, 0, 0, 0));

   private final Rect bounds;

   public Region(final Rect bounds)
   {
      assert Checks.check(bounds != null);
      this.bounds = bounds;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Region other && bounds.equals(other.bounds);
   }

   @Override
   public int hashCode()
   {
      return bounds.hashCode();
   }

   @Override
   public String toString()
   {
      return bounds.toString();
   }
}
