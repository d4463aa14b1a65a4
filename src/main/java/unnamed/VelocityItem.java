/*
 * Velocity bars painted through ValueItemBase with a fixed white brush at alpha 0.4, and never
 * selectable. maxValueAt returns the velocity scale's maximum whatever the position. levelAt
 * returns the alpha of normalBrush.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

public class VelocityItem extends ValueItemBase {

    public VelocityItem(GraphicsContext gc, TrackWidget trackHandle,
                        TimelineContext timelineContext, PaintStyle paintStyle, IntRectangle rect, long l, int i) {
        super(gc, trackHandle, timelineContext, paintStyle, rect, l, i);
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected PaintColor valueBrush(boolean selected, boolean enabled, ResizableItem note, boolean normal) {
        return PaintColor.WHITE.withAlpha(0.4f);
    }

    @Override
    protected double maxValueAt(Object source, double x, ValueCurve track, ClipItem note) {
        double max = this.getTrack().getVelocityScale().getMax();

        return max;
    }

    @Override
    protected double levelAt(Object source, double x) {
        // The level is the brush alpha, so it does not depend on the source or x.
        return this.normalBrush.getAlpha();
    }
}
