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

   public Rect getBounds()
   {
      return bounds;
   }

   public boolean isEmpty()
   {
      return bounds.x2 <= bounds.x1 || bounds.y2 <= bounds.y1;
   }

   /** Whether the point lies in the area. */
   public boolean contains(final int x, final int y)
   {
      return x >= bounds.x1 && x < bounds.x2 && y >= bounds.y1 && y < bounds.y2;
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
