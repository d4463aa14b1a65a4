/*
 * Lays out row labels so that each item starts at the top, with an offset of zero, and spans the
 * owner window's full height, whatever the time or event.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.GraphicsContext;

public class DefaultLabelRenderer extends RowLabelRenderer {
    public DefaultLabelRenderer(GraphicsContext graphics, TimelineLayout layout, TimelineContext context, PaintContext paintContext, IntRectangle bounds) {
        super(graphics, layout, context, paintContext, bounds);
    }

    @Override
    protected double itemOffset(Object item, double time, TimelineEvent event, LayoutHint hint) {
        return 0.0;
    }

    @Override
    protected double itemExtent(Object item, double time) {
        return this.owner().height();
    }
}
