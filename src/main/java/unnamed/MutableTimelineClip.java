/*
 * Editable timeline clip that spans from xLeft to the parent's right edge and overrides its
 * colours. When muted, the fill is the base colour scaled to a quarter. Otherwise the fill goes
 * through ClipStyles.overdubColor. The frame is always the base colour scaled to three quarters,
 * whatever the selection or player state.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineMetrics;
import com.drarovan.flt.widget.core.timeline.interaction.InteractionController;
import com.drarovan.flt.widget.theme.ThemeResources;
import com.drarovan.graphics.GraphicsContext;

public class MutableTimelineClip extends EditableClip {

	public MutableTimelineClip(final GraphicsContext painter,
			final ChildWindow parent, final TimelineContext timePosition,
			final TimelineMetrics metrics, final PaintContext style,
			final IntRectangle bounds, final boolean selected,
			final InteractionController controller, final boolean fastEditMode,
			final EventDispatcher dispatcher, final long xLeft,
			final ThemeResources resources) {
		// The width is the parent's width minus xLeft. A parent of 800 with xLeft 120 gives 680.
		super(painter, parent, timePosition, metrics, style, bounds, selected, controller, fastEditMode, dispatcher, xLeft, (int) (parent.getWidth() - xLeft), resources);
	}

	@Override
	protected PaintColor getFillColor(final boolean highlighted,
			final boolean selected, final boolean isOverdub,
			final PaintColor baseColor, final boolean isPlayer) {
		// The muted state takes priority over the overdub styling.
		if (muted)
			return baseColor.scale(1 / 4f);
		return ClipStyles.overdubColor(baseColor, isOverdub);
	}

	@Override
	protected PaintColor getFrameColor(final boolean selected,
			final boolean isArrangerClip, final PaintColor baseColor,
			final boolean isPlayer) {
		return baseColor.scale(3 / 4f);
	}

	public void setMuted(final boolean muted) {
		// Only stores the flag. The new fill applies the next time the clip is painted.
		this.muted = muted;
	}

	private boolean muted = false;

}
