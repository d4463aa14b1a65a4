package unnamed;

import com.drarovan.flt.document.core.iface.PositionContext;

/**
 * Places series positions while a ramp moves the left edge: the edge is no longer a time of the context, so positions
 * are measured at the context's scale (pixels per unit of time at the edge) from the edge itself.
 */
public class RampedPositionMapper implements PositionMapper
{
   private final PositionContext context;

   public RampedPositionMapper(final PositionContext context)
   {
      assert context != null;
      this.context = context;
   }

   private double pixelsPerUnit(final double leftEdge)
   {
      final double scale = context.toX(context.toTime(leftEdge) + 1.0) - leftEdge;
      return scale > 0.0 ? scale : 1.0;
   }

   @Override
   public double toSeriesPosition(final double leftEdge, final double x)
   {
      return (x - leftEdge) / pixelsPerUnit(leftEdge);
   }

   @Override
   public double toScreenPosition(final double leftEdge, final double position)
   {
      return position * pixelsPerUnit(leftEdge);
   }
}
