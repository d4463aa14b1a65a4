/*
 * Base for timeline drag targets. Each keeps a start time, an end coordinate and a current
 * position between drag callbacks. updateBounds, setRange and resetRange all convert startPixels
 * to time through the TimelineContext and map endPixels through positionOf. updateBounds also
 * resets currentPos. dragStart and dragEnd both call setRange, so a subclass override of setRange
 * also runs on drags. The resize checks apply only when snapping is on.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;
import java.util.List;

public abstract class ResizableTimelineItem implements DragTarget {
    protected final GraphicsContext painter;
    protected final ScaleHandle trackContext;
    protected final double leftEdge;
    protected final double width;
    protected final PaintColor baseColor;
    protected final boolean isMuted;
    protected final boolean isReversed;
    protected final boolean isLocked;
    protected final boolean isSelectable;
    /**
     * Both brushes stay null until a subclass assigns them.
     */
    protected PaintColor normalBrush;
    protected PaintColor hoverBrush;
    /**
     * Set in time units through the TimelineContext, while endPos comes from positionOf.
     */
    public double startPos;
    public double endPos;
    protected double currentPos;
    protected final List selections;
    private final boolean hasSnapping;
    protected final TimelineContext timeConverter;
    protected final boolean isLooped;
    protected final boolean isEditable;

    public ResizableTimelineItem(GraphicsContext painter_, ScaleHandle contextExt_, double leftEdge, double width,
                                 PaintColor baseColor, boolean isMuted, boolean isReversed, boolean isLocked, boolean isSelectable,
                                 List selections, TimelineContext timeConverterExt_, boolean isLooped, boolean hasSnapping,
                                 boolean isEditable_) {
        this.painter = painter_;
        this.trackContext = contextExt_;
        this.leftEdge = leftEdge;
        this.width = width;
        this.baseColor = baseColor;
        this.isMuted = isMuted;
        this.isReversed = isReversed;
        this.isLocked = isLocked;
        this.isSelectable = isSelectable;
        this.selections = selections;
        this.timeConverter = timeConverterExt_;
        this.isLooped = isLooped;
        this.hasSnapping = hasSnapping;
        this.isEditable = isEditable_;
    }

    @Override
    public void updateBounds(double startPixels, double endPixels, Lane lane, LoopRange loopRange) {
        this.startPos = timeConverter.toTime(startPixels);
        this.endPos = positionOf(endPixels);
        this.currentPos = startPos;
    }

    @Override
    public boolean canResizeStart(Lane lane, double anchor, double value, double start, double end) {
        if (hasSnapping) {
            double valueStart = timeConverter.toTime(start);
            double valueEnd = timeConverter.toTime(end);
            // The span must be greater than three minimum gaps. With a gap of 2, a span of 6 is
            // refused and 6.5 is allowed. canResizeEnd applies the same test.
            if (valueEnd - valueStart > 3 * trackContext.getMinGap()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean canResizeEnd(Lane lane, double anchor, double value, double start, double end) {
        if (hasSnapping) {
            double valueStart = timeConverter.toTime(start);
            double valueEnd = timeConverter.toTime(end);
            if (valueEnd - valueStart > 3 * trackContext.getMinGap()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void dragEnd(double startPixels, double endPixels) {
        this.setRange(startPixels, endPixels);
    }

    @Override
    public void dragStart(double startPixels, double endPixels) {
        this.setRange(startPixels, endPixels);
    }

    @Override
    public void resetRange(double startPixels, double endPixels) {
        this.startPos = timeConverter.toTime(startPixels);
        this.endPos = positionOf(endPixels);
    }

    @Override
    public void setRange(double startPixels, double endPixels) {
        this.startPos = timeConverter.toTime(startPixels);
        this.endPos = positionOf(endPixels);
    }

    // Maps a normalized value to a coordinate: 1.0 lands on leftEdge, 0.0 on leftEdge + width
    protected double positionOf(double pos) {
        // Padding is 0, so widgetWidth equals width. With leftEdge 10, width 40 and pos 0.25, the
        // result is 10 + 40 - 10 = 40.
        double padding = 0;
        double widgetWidth = width - padding * 2;
        return leftEdge + padding + widgetWidth - pos * widgetWidth;
    }

    protected double timeOf(double pos) {
        return timeConverter.toTime(pos);
    }

    /**
     * Nothing to release at this level.
     */
    @Override
    public void release() {
    }
}
