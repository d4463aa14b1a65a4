package unnamed;

import com.drarovan.flt.document.core.iface.PositionContext;

/** Places series positions through a position context, time measured from the time at the left edge. */
public class ContextPositionMapper implements PositionMapper
{
   private final PositionContext context;

   public ContextPositionMapper(final PositionContext context, final DrawingContext drawingContext)
   {
      assert context != null && drawingContext != null;
      this.context = context;
   }

   @Override
   public double toSeriesPosition(final double leftEdge, final double x)
   {
      return context.toTime(x) - context.toTime(leftEdge);
   }

   @Override
   public double toScreenPosition(final double leftEdge, final double position)
   {
      return context.toX(context.toTime(leftEdge) + position) - leftEdge;
   }
}
