package unnamed;

/** An axis-aligned rectangle given by its inclusive edges, used as a key while sweeping over overlaps. */
public final class Rect
{
   public final int x1;
   public final int x2;
   public final int y1;
   public final int y2;

   public Rect(final int x1, final int x2, final int y1, final int y2)
   {
      this.x1 = x1;
      this.x2 = x2;
      this.y1 = y1;
      this.y2 = y2;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Rect r && r.x1 == x1 && r.x2 == x2 && r.y1 == y1 && r.y2 == y2;
   }

   @Override
   public int hashCode()
   {
      return ((x1 * 31 + x2) * 31 + y1) * 31 + y2;
   }

   @Override
   public String toString()
   {
      return "Rect[" + x1 + ".." + x2 + ", " + y1 + ".." + y2 + "]";
   }
}
