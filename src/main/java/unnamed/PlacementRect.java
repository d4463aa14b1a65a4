package unnamed;

/** Bounds that the system gave a window (moved or resized by the user), in screen pixels. */
public final class PlacementRect
{
   private final long x;
   private final long y;
   private final long width;
   private final long height;

   public PlacementRect(final long x, final long y, final long width, final long height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public long getX()
   {
      return x;
   }

   public long getY()
   {
      return y;
   }

   public long getWidth()
   {
      return width;
   }

   public long getHeight()
   {
      return height;
   }
}
