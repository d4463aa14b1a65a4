/*
 * Draws stretch markers inside clips and gives their handle rectangles for painting and hit
 * testing. A marker is drawn and hit-tested only while it is active and its span on screen is
 * wider than three marker widths, which is 27 when scaled(9L) gives 9. For markers in RAW mode,
 * painting draws a vertical line on one edge of the handle plus a filled square at its bottom. The
 * handle geometry shifts the marker time by the clip's time warp, first passing it through the
 * groove when a groove warp applies and the view is not unwarped. The handle then extends from the
 * marker position toward the side it faces, staying within the clip.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.GraphicsContext;

public class StretchMarkerRenderer extends TimelineEventRenderer {
    private final MarkerSource markerSource;

    public StretchMarkerRenderer(GraphicsContext graphics, TimelineLayout layout, TimelineContext context, PaintContext paintContext, IntRectangle bounds, long position, int row, MarkerSource markerSource) {
        super(graphics, layout, context, paintContext, bounds, position, row);
        this.markerSource = markerSource;
    }

    @Override
    public void paintEmptyRegion(EmptyLane lane, ClipEvent event, ClipContext clip, PaintState state, double position, double start, double offset, double end, double loopLength, double referenceTime, int index, boolean selected, boolean hovered, boolean editing, boolean highlighted, boolean muted, boolean previewing) {
    }

    @Override
    public void paintMarkerRegion(EventLane lane, StretchMarker marker, EventClip clip, PaintState state, double position, double start, double offset, double end, double loopLength, double referenceTime, int index, boolean selected, boolean hovered, boolean editing, boolean highlighted, boolean muted, boolean previewing) {
        if (marker.isActive()) {
            double markerTime = position - offset;
            // Span in pixels between the marker's start and end times, measured after both are
            // converted to x positions.
            long markerSpan = this.timeToX(markerTime + marker.duration()) - this.timeToX(markerTime);
            // Only paint when there is room for more than three marker widths
            if (markerSpan > this.markerWidth() * 3L) {
                super.paintMarkerRegion(lane, marker, clip, state, position, start, offset, end, loopLength, referenceTime, index, selected, hovered, editing, highlighted, muted, previewing);
            }

        }
    }

    @Override
    protected void paintMarkerLine(GraphicsContext graphics, EventLane lane, StretchMarker marker, EventClip clip, PaintState state, int index, double position, double start, double offset, double end, double loopLength, double referenceTime, boolean selected, boolean hovered, boolean editing, boolean highlighted, boolean muted, DoubleRectangle bounds) {
        long markerWidth = this.markerWidth();
        // Only RAW markers get a line and square; other modes draw nothing here.
        if (marker.mode() == StretchMode.RAW) {
            boolean dimmed = muted || marker != null && marker.isMuted() || clip != null && clip.isMuted();
            double left = bounds.x();
            double right = bounds.maxX() - 0.5;
            double lineTop = top;
            double lineBottom = top + height;
            PaintColor clipColor = clip.color();
            // The marker the source reports as active is drawn white; the others use the clip's
            // marker colour, dimmed when the lane, the marker or the clip is muted.
            PaintColor lineColor = this.markerSource != null && marker == this.markerSource.activeMarker() ? PaintColor.WHITE : ClipStyles.markerColor(this.owner(), clipColor, dimmed, highlighted);
            double sourceTime = marker.sourceTime();
            // The line goes on the left edge when the source time is on the marker's leading side
            // of the reference time, allowing for reversal, and on the right edge otherwise.
            double lineX = marker.isReversed() && sourceTime >= referenceTime || !marker.isReversed() && sourceTime <= referenceTime ? left : right;
            graphics.setColor(lineColor);
            graphics.setLineWidth(this.lineWidth());
            graphics.moveTo(lineX, lineTop);
            graphics.lineTo(lineX, lineBottom);
            graphics.stroke();
            int handleSize = (int) markerWidth;
            // A markerWidth-tall block at the bottom of the handle, across its whole width, filled
            // in the line colour.
            graphics.rectangle(left, lineBottom - handleSize, right - left, handleSize);
            graphics.fill();
        }

    }

    private long markerWidth() {
        return this.scaled(9L);
    }

    @Override
    public DoubleRectangle handleBounds(TimelineEvent event, ClipContext clip, long slot, double time, double offset, double length) {
        StretchMarker marker = (StretchMarker) event;
        Groove groove = clip.groove();
        // Distance between source time and marker time, with the sign flipped for reversed markers
        // so that it is measured in the marker's direction.
        double sourceDelta = marker.isReversed() ? event.time() - marker.sourceTime() : marker.sourceTime() - event.time();
        TimeWarp warp = this.timelineContext().timeWarps().forClip(clip);
        // Under a groove warp, and unless the view is unwarped, the time is first grooved using
        // the slot. The warp then turns it and the source delta into an offset.
        double markerTime = time - offset + warp.offset(!this.isUnwarped() && warp instanceof GrooveWarp
                ? GrooveMath.apply(clip.start(), clip.length(), groove.amount(), groove.rate(), groove.accent(), (int) slot, time) : time, sourceDelta);
        double width = this.markerWidth();
        double markerX = TimeConverter.toPixelEdge(this.timeToX(markerTime));
        double endX = TimeConverter.toPixelEdge(this.timeToX(time + length));
        double startX = TimeConverter.toPixelEdge(this.timeToX(time));
        double left;
        double right;
        // A marker facing forward grows rightward from markerX and is capped at the clip end.
        // Otherwise it grows leftward and is floored at the clip start. With markerX 100, startX
        // 50, endX 104 and width 9, left is 100 and right is 104, giving width 4.
        if (marker.isReversed() && marker.sourceTime() >= marker.time() || !marker.isReversed() && marker.sourceTime() <= marker.time()) {
            left = Math.max(markerX, startX);
            right = Math.min(left + width, endX);
        } else {
            right = Math.min(markerX, endX);
            left = Math.max(right - width, startX);
        }

        // At least one pixel wide, so a handle squeezed against an edge can still be drawn and
        // hit.
        double boundsWidth = Math.max(right - left, 1.0);
        return new DoubleRectangle(left, this.top, boundsWidth, this.height);
    }

    @Override
    protected DoubleRectangle markerBoundsAtIndex(TimelineEvent event, ClipContext clip, int index, double time, double offset, double length, double rangeStart, double rangeEnd) {
        Groove groove = clip.groove();
        TimeWarp warp = this.timelineContext().timeWarps().forClip(clip);
        double localTime = time - offset;
        StretchMarker marker = (StretchMarker) event;
        double sourceDelta = marker.isReversed() ? event.time() - marker.sourceTime() : marker.sourceTime() - event.time();
        // Same warp calculation as handleBounds, except that the groove slot is the index and
        // times are relative to localTime.
        double markerX = TimeConverter.toPixelEdge(this.timeToX(localTime + warp.offset(!this.isUnwarped() && warp instanceof GrooveWarp
                ? GrooveMath.apply(clip.start(), clip.length(), groove.amount(), groove.rate(), groove.accent(), index, localTime) : localTime, sourceDelta)));
        double endX = TimeConverter.toPixelEdge(this.timeToX(localTime + rangeEnd));
        double startX = TimeConverter.toPixelEdge(this.timeToX(localTime + rangeStart));
        double left;
        double right;
        if (marker.isReversed() && marker.sourceTime() >= marker.time() || !marker.isReversed() && marker.sourceTime() <= marker.time()) {
            left = Math.max(markerX, startX);
            right = Math.min(left + this.markerWidth(), endX);
        } else {
            right = Math.min(markerX, endX);
            left = Math.max(right - this.markerWidth(), startX);
        }

        // Unlike handleBounds, both edges are clamped into the range. With markerX 30, startX 50
        // and endX 100 on the leftward path, right is 30 and left is 50; clamping lifts right to
        // 50, so the width falls back to 1.
        double clampedLeft = ClampUtil.clamp(left, startX, endX);
        double boundsWidth = Math.max(ClampUtil.clamp(right, startX, endX) - clampedLeft, 1.0);
        return new DoubleRectangle(clampedLeft, this.top, boundsWidth, this.height);
    }

    @Override
    public boolean hitTestMarker(TimelineEvent event, ClipContext clip, long slot, double time, double offset, double length, DoublePoint point) {
        // Hidden or inactive markers are never hit; visible ones must pass the same
        // three-marker-width span test as painting before the superclass test runs.
        if (!event.isHidden() && ((StretchMarker) event).isActive()) {
            long markerSpan = this.timeToX(time + length) - this.timeToX(time);
            if (markerSpan > this.markerWidth() * 3L) {
                return super.hitTestMarker(event, clip, slot, time, offset, length, point);
            }
        }

        return false;
    }
}
