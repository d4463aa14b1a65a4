package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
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

	// -- layout: the item lies at x, y; its body lies across the lane from an inset, for an extent

	private double layoutX;
	private double layoutY;
	private int layoutWidth;
	private int layoutHeight;
	private boolean laidOut;
	private double bodyY;
	private long bodyInset;
	private int bodyExtent;
	private MarkerPainter markerPainter;
	private boolean markerPainterMade;

	/** Lays the item out at x, y with the size; its body fills it. */
	public void layout(final double x, final double y, final int width, final int height) {
		layoutX = x;
		layoutY = y;
		layoutWidth = width;
		layoutHeight = height;
		laidOut = true;
		setBodyBounds(x, y, 0L, height);
	}

	/** Lays the item out again where it was laid out last (after its widget changed size, say). */
	public void refreshLayout() {
		if (laidOut) {
			layout(layoutX, layoutY, layoutWidth, layoutHeight);
		}
	}

	/** Places the body at x, y: it runs across the lane from the inset for the extent (pixels). */
	protected void setBodyBounds(final double x, final double y, final long inset, final int extent) {
		bodyY = y;
		bodyInset = inset;
		bodyExtent = Math.max(0, extent);
	}

	/** The top of the body (the first pixel across the lane it covers). */
	public double getBodyTop() {
		return bodyY + bodyInset;
	}

	/** The widget the item is painted for. */
	public ChildWindow getTargetWidget() {
		return getModel();
	}

	/** The widget that holds the item's widget, or null. */
	public ChildWindow getParentItem() {
		return getModel() != null ? getModel().getParent() : null;
	}

	/** The track the item is painted for: its widget, which scales values into the lane. */
	public ScaleHandle getTrack() {
		return (ScaleHandle) getModel();
	}

	/** The painter of the markers over the item (where a drop goes); null when the item shows none. */
	protected MarkerPainter createMarkerPainter() {
		return new MarkerPainter();
	}

	public MarkerPainter getMarkerPainter() {
		if (!markerPainterMade) {
			markerPainter = createMarkerPainter();
			markerPainterMade = true;
		}
		return markerPainter;
	}

	/** The first pixel across the body that values are drawn at (the context and value say where). */
	protected double getUpperBound(final Object context, final double value, final ValueCurve valueCurve,
			final ClipItem clip) {
		return bodyInset;
	}

	/** The last pixel across the body that values are drawn at. */
	protected double getLowerBound(final Object context, final double value) {
		return bodyInset + bodyExtent;
	}

	// -- painting

	/**
	 * Paints a clip item: the area painted in, the clip's region and item, the lane, the clip area's width, the visible
	 * start x and width, where the clip ends, its full width, where the next clip starts, the clip area's left x,
	 * whether the borders at its left and right show, whether it loops seamlessly, whether its content (and its
	 * original content) shows, and where a drop marker goes (or null). The plain item is a frame in its colour.
	 */
	protected void paintClip(final GraphicsContext painter, final ContentArea contentRect, final ClipRegion region,
			final ResizableItem clip, final TrackLane lane, final int clipAreaWidth, final double x, final double width,
			final double clipEndX, final double fullClipWidth, final double nextClipX, final double clipAreaLeftX,
			final boolean showBorderLeft, final boolean showBorderRight, final boolean isSeamlessLoop,
			final boolean showContent, final boolean showOriginalContent, final DoubleRectangle dropRegionMarkerRect) {
		final PaintColor color = ClipStyles.clipColor(getTargetWidget(), clip.getColor(), region.isSelected(),
				showContent, isPreview());
		paintClipFrame(painter, contentRect, region, clip, clipAreaWidth, x, width, clipEndX, clipAreaLeftX,
				dropRegionMarkerRect, color, false, null, 1.0);
	}

	/** {@link #paintClip} under the names the marker items give it. */
	protected void paint(final GraphicsContext painter, final PaintState paintState, final ClipData clip,
			final ResizableItem clipPlus, final PaintParams paintParams, final int clipAreaWidth, final double x,
			final double width, final double clipEndX, final double fullClipWidth, final double nextClipX,
			final double clipAreaLeftX, final boolean showBorderLeft, final boolean showBorderRight,
			final boolean isSeamlessLoop, final boolean showContent, final boolean showOriginalContent,
			final DoubleRectangle dropRegionMarkerRect) {
		paintClip(painter, paintState, clip, clipPlus, paintParams, clipAreaWidth, x, width, clipEndX, fullClipWidth,
				nextClipX, clipAreaLeftX, showBorderLeft, showBorderRight, isSeamlessLoop, showContent,
				showOriginalContent, dropRegionMarkerRect);
	}

	/**
	 * Paints the frame of a clip item: its body from x for the width, within the clip area (from its left x for its
	 * width) and up to where the clip ends, filled (unless hollow) and outlined (when an outline colour is given) with
	 * lines of the width (pixels); the drop marker at the left of its rectangle when there is one.
	 */
	protected void paintClipFrame(final GraphicsContext painter, final ContentArea contentRect,
			final ClipRegion region, final ResizableItem clip, final int clipAreaWidth, final double x,
			final double width, final double clipEndX, final double clipAreaLeftX,
			final DoubleRectangle dropRegionMarkerRect, final PaintColor fillColor, final boolean hollow,
			final PaintColor outlineColor, final double lineWidth) {
		final double left = Math.max(x, clipAreaLeftX);
		final double right = Math.min(Math.min(x + width, clipEndX), clipAreaLeftX + clipAreaWidth);
		final double top = getBodyTop();
		if (right > left && bodyExtent > 0) {
			if (!hollow && fillColor != null) {
				painter.setColor(fillColor);
				painter.rect(left, top, right - left, bodyExtent);
				painter.fill();
			}
			if (outlineColor != null) {
				final double inset = lineWidth * 0.5;
				painter.setLineWidth(lineWidth);
				painter.rect(left + inset, top + inset, right - left - lineWidth, bodyExtent - lineWidth);
				painter.setStrokeColor(outlineColor);
				painter.stroke();
			}
		}
		final MarkerPainter markers = getMarkerPainter();
		if (dropRegionMarkerRect != null && markers != null) {
			markers.paint(getTargetWidget(), painter, Math.round(dropRegionMarkerRect.getX()),
					Math.round(dropRegionMarkerRect.getY()), Math.round(dropRegionMarkerRect.getHeight()), null);
		}
	}

	/** {@link #paintClipFrame} under the names the marker items give it. */
	protected void paint(final GraphicsContext painter, final PaintState paintState, final ClipData clip,
			final ResizableItem clipPlus, final int clipAreaWidth, final double x, final double width,
			final double clipEndX, final double clipAreaLeftX, final DoubleRectangle dropRegionMarkerRect,
			final PaintColor fillColor, final boolean hollow, final PaintColor outlineColor, final double lineWidth) {
		paintClipFrame(painter, paintState, clip, clipPlus, clipAreaWidth, x, width, clipEndX, clipAreaLeftX,
				dropRegionMarkerRect, fillColor, hollow, outlineColor, lineWidth);
	}
}
