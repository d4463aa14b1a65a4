/*
 * Paints a clip body inside a target widget with fixed margins. After the base layout, the body is
 * laid out with a width 6 less than the target's. paintClip darkens the clip colour, blends in the
 * theme highlight when the clip is highlighted, and uses the same resulting colour for fill and
 * outline. getUpperBound and getLowerBound fix a 2-pixel margin on each side of the target's
 * width.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

public class ClipBodyWidget extends SelectableTimelineItem {

	/**
	 * Horizontal margin used in layout together with a fixed 4.
	 */
	final int inset = 2;
	
	public ClipBodyWidget(final GraphicsContext painter,
			final ChildWindow parent, final TimelineContext timePosition,
			final PaintContext style, final IntRectangle bounds, final boolean selected) {
		super(painter, parent, timePosition, style, bounds, selected);
	}

	@Override
	protected MarkerPainter createMarkerPainter() {
		return null;
	}

	@Override
	public void layout(final double x, final double y, final int width, final int height) {
		super.layout(x, y, width, height);
		final long ozzoX = inset;
		final long ozzoY = 4;
		// The width passed is the target width minus 2 and minus 4. A target 100 pixels wide gives
		// 94.
		setBodyBounds(x, y, ozzoY, (int) (getTargetWidget().getWidth() - ozzoX - ozzoY));
	}

	@Override
	public void refreshLayout() {
		getParentItem();
		super.refreshLayout();
	}

	@Override
	protected void paintClip(final GraphicsContext painter,
			final ContentArea contentRect, final ClipRegion region,
			final ResizableItem clip, final TrackLane lane, final int clipAreaWidth,
			final double x, final double width,
			final double clipEndX, final double fullClipWidth,
			final double nextClipX, final double clipAreaLeftX,
			final boolean showBorderLeft, final boolean showBorderRight,
			final boolean isSeamlessLoop, final boolean showContent,
			final boolean showOriginalContent,
			final DoubleRectangle dropRegionMarkerRect) {
		final ChildWindow clipFrame = getTargetWidget();
		PaintColor clipColor = clip.getColor();
		if (clip.isHighlighted()) {
			// A highlighted clip's colour is mixed half-and-half with the theme's highlight colour
			// for the target widget before the selection styling.
			clipColor = clipColor.blend(getTargetWidget().getTheme().getHighlightColors().colorFor(getTargetWidget()), 0.5f);
		}
		// The colour is adjusted by -0.15 in its third component and then styled by selection and
		// content visibility. The same result is used for both fill and outline.
		final PaintColor color = ClipStyles.clipColor(clipFrame, clipColor.adjust(0.0f, 0.0f, -0.15f), region.isSelected(), showContent, false);
		final PaintColor outlineColor = color;
		final PaintColor fillColor = color;
		paintClipFrame(painter, contentRect, region, clip, clipAreaWidth, x, width, clipEndX, clipAreaLeftX, dropRegionMarkerRect, fillColor, false, outlineColor, 1.0);
	}

	@Override
	protected double getUpperBound(final Object context, final double value,
			final ValueCurve valueCurve, final ClipItem clip) {
		// Fixed at 2, whatever the value, curve or clip.
		return 2;
	}

	@Override
	protected double getLowerBound(final Object context, final double value) {
		final ChildWindow clipFrame = getTargetWidget();
		assert AssertUtil.check(clipFrame != null);
		// Stays 2 pixels inside the target's width. A width of 100 gives 98. The assertion
		// requires a target widget to exist.
		return clipFrame.getWidth() - 2;
	}
}
