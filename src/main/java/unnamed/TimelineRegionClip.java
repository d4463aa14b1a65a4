/*
 * Region clip on a timeline layout that spans from xLeft to the layout's right edge, with all
 * behaviour inherited.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.flt.widget.core.timeline.TimelineMetrics;
import com.drarovan.flt.widget.theme.ThemeResources;
import com.drarovan.graphics.GraphicsContext;

public class TimelineRegionClip extends RegionClip {

	public TimelineRegionClip(final GraphicsContext painter, final TimelineLayout parent,
			final TimelineContext timePosition, final TimelineMetrics metrics,
			final PaintContext style, final IntRectangle bounds,
			final RegionController controller, final long xLeft, final ThemeResources resources) {
		// The width is the layout's width minus xLeft. A layout of 500 with xLeft 50 gives 450.
		super(painter, parent, timePosition, metrics, style, bounds, controller, xLeft, (int) (parent.getWidth() - xLeft), resources);
	}

}
