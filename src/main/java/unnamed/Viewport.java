package unnamed;

/**
 * The part of a timeline that is visible while it is painted: the x range (pixels) shown and the zoom (pixels per
 * beat); the x at which the pointer hovers, if it does, tells painters which clip to highlight.
 */
public class Viewport
{
   private final double left;
   private final double right;
   private final double zoom;
   private final double hoverX;

   public Viewport(final double left, final double right, final double zoom)
   {
      this(left, right, zoom, Double.NaN);
   }

   public Viewport(final double left, final double right, final double zoom, final double hoverX)
   {
      assert Checks.check(right >= left);
      assert Checks.check(zoom > 0.0);
      this.left = left;
      this.right = right;
      this.zoom = zoom;
      this.hoverX = hoverX;
   }

   /** Pixels per beat. */
   public double getZoom()
   {
      return zoom;
   }

   /** Whether the x (pixels) is visible. */
   public boolean contains(final double x)
   {
      return x >= left && x <= right;
   }

   /** The x at which the pointer hovers, or NaN. */
   public double getHoverX()
   {
      return hoverX;
   }

   public boolean isHovered()
   {
      return !Double.isNaN(hoverX);
   }
}
