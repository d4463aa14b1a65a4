package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

public abstract class SelectableTimelineItem extends BaseTimelineItem {

	private final boolean selected;

	public SelectableTimelineItem(final GraphicsContext painter,
			final ChildWindow parent, final TimelineContext timePosition,
			final PaintContext style, final IntRectangle bounds, final boolean selected) {
		super(painter, parent, timePosition, style, bounds);
		this.selected = selected;
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	public boolean getSelected() {
		return selected;
	}

}
