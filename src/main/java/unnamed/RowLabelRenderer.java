package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.GraphicsContext;

/**
 * Lays out the labels of a row of a timeline (clip names, marker names): each label starts at its time and is
 * placed by {@link #itemOffset} and {@link #itemExtent}.
 */
public abstract class RowLabelRenderer extends TimelineEventRenderer
{
   protected RowLabelRenderer(final GraphicsContext graphics, final TimelineLayout layout,
      final TimelineContext timeline, final PaintContext paintContext, final IntRectangle bounds)
   {
      super(graphics, layout, timeline, paintContext, bounds, 0L, 0);
   }

   @Override
   protected abstract double itemOffset(Object item, double time, TimelineEvent event, LayoutHint hint);

   @Override
   protected abstract double itemExtent(Object item, double time);
}
