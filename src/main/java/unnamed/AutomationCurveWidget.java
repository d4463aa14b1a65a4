/*
 * Paints a filled horizontal bar for a timeline item at a fixed vertical offset and thickness. It
 * draws on two paths: paintRegion converts a region's time span to screen pixels itself, while
 * paintBody uses the body geometry the base class hands it. Both paths draw only when the span is
 * more than 3 pixels wide and the thickness is at least 2. Both choose the colour with
 * ClipStyles.selectionColor, according to whether the current selection contains valueRange.
 * getStartX and getEndX clip the base class's horizontal extent to valueRange.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

public class AutomationCurveWidget extends BaseTimelineItem implements RegionPainter {

	/**
	 * Top edge of the bar in pixels, used unchanged by both paint paths.
	 */
	private double baseY;
	/**
	 * Bar height in pixels. Below 2, neither paint path draws anything.
	 */
	private double thickness;
	/**
	 * Bounds both edges of the item through getStartX/getEndX. Its presence in the selection
	 * decides the highlighted colour.
	 */
	private final TimeRange valueRange;



	public AutomationCurveWidget(final GraphicsContext painter,
			final ChildWindow parent, final TimelineContext timePosition,
			final PaintContext style,
			final IntRectangle bounds,  final double baseY,
			final double thickness, final TimeRange valueRange) {
		super(painter, parent, timePosition, style, bounds, null, 0L, parent.getWidth());
		this.baseY = baseY;
		this.thickness = thickness;
		this.valueRange = valueRange;
	}

	@Override
	public void beginRegion(final double x, final double width, final PaintPass context) {
	}

	@Override
	public void endRegion(final double x, final double width, final PaintPass context) {
	}

	@Override
	public void paintRegion(final TimeRange context,
			final double x, final boolean isPlayer) {
		final GraphicsContext painter = getGraphics();
		final double ozzo = getPixelScale();
		// The x argument is a time, not a pixel. The left edge is the screen start of time x, and
		// the right edge is the screen end of x plus the region's duration, both at the current
		// pixel scale.
		final double leftX = TimeConverter.toScreenStart(timeToX(x), ozzo);
		// Math.max keeps the width from going negative. If the right edge rounds to 99 while the
		// left is 100, the width becomes 0 and the size guard skips painting.
		final double rightX = Math.max(leftX, TimeConverter.toScreenEnd(timeToX(x
				+ context.getDuration()), ozzo));
		final double width = rightX - leftX;
		final double y = baseY;
		final double x2 = leftX;
		// Thin or narrow slivers are skipped. For example, a width of 3.0 is not drawn, while 3.5
		// with thickness 2 is.
		if (width > 3 && thickness >= 2) {
			// The colour comes from the region's DropRegion adapter. The cast assumes getAdapter
			// returns one.
			final PaintColor color = ((DropRegion) context.getAdapter(DropRegion.class))
					.getRegionColor();
			final PaintColor dropColor = color;
			painter.setColor(ClipStyles.selectionColor(dropColor, getSelection().contains(
					valueRange)));
			painter.rectangle(x2, y, width, thickness);
			painter.fill();
		}
	}

	@Override
	protected void paintBody(final ClipItem clip, final GraphicsContext painter,
			final PaintColor baseColor, final double canvasMinX,
			final double canvasMaxX, final double headerCanvasWidth,
			final double headerWidth, final double headerX2, final double bodyX1,
			final double bodyCanvasWidth, final double bodyWidth,
			final double bodyX2, final double bodyX3, final double bodyX4,
			final boolean fadeInVisible,
			final boolean fadeOutVisible, final boolean muted,
			final boolean showContent, final double wrappedBits,
			final double clipPhase, final double top) {
		if (bodyWidth > 3 && thickness >= 2) {
			// The base colour from the caller is shaded by selection state in the same way as in
			// paintRegion, so both paths give matching bars.
			final PaintColor shade = ClipStyles.selectionColor(baseColor, getSelection()
					.contains(valueRange));
			final PaintColor color = shade;
			painter.setColor(color);
			painter.rectangle(bodyX1, baseY, bodyWidth, thickness);
			painter.fill();
		}
	}

	@Override
	protected double getStartX(final Object xLayout, final double xStart,
			final long bitPosition) {
		// Takes the later of the two starts. A base start of 10 with valueRange starting at 25
		// yields 25.
		return Math.max(super.getStartX(xLayout, xStart, bitPosition),
				valueRange.getStart());
	}

	@Override
	protected double getEndX(final Object xLayout, final double xEnd,
			final long bitPosition) {
		// Takes the earlier of the two ends, so the item never extends past valueRange's end.
		return Math.min(super.getEndX(xLayout, xEnd, bitPosition),
				valueRange.getEnd());
	}
}
