/*
 * Gain bar overlay whose two brushes come from selection state. updateBounds resolves the lane and
 * calls containsFlagged with flag true for normalBrush and flag false for hoverBrush. A brush is
 * null when no active entry matches. The null checks gate the work: paintFade and dragEnd need
 * normalBrush, while paintDragged and dragStart need hoverBrush. The base is built with snapping
 * off and editing on.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.Gradient;
import java.util.List;

public class GainBarItem extends ResizableTimelineItem {


    public GainBarItem(GraphicsContext painter1, ScaleHandle contextExt1, double leftEdge, double width_,
                       PaintColor color_, boolean isMuted_, boolean isReversed_, boolean isLocked_, boolean isSelectable_,
                       List selections, TimelineContext timeConverterExt_, boolean isLooped_) {
        super(painter1, contextExt1, leftEdge, width_, color_, isMuted_, isReversed_, isLocked_, isSelectable_,
                selections, timeConverterExt_, isLooped_, false, true);
    }

    @Override
    public void updateBounds(double startPixels, double endPixels, Lane lane, LoopRange loopRange) {
        super.updateBounds(startPixels, endPixels, lane, loopRange);
        final Lane myTarget = lane;
        // When the lane resolves to another lane, selections are matched against that resolved
        // lane instead.
        Resolved mayResolve = lane.resolve();
        Lane selectTarget;
        if (mayResolve != null) {
            selectTarget = (Lane) mayResolve;
        } else {
            selectTarget = myTarget;
        }
        boolean active = ClipSelectionUtil.containsFlagged(
                selectTarget, true, selections);
        boolean hovered = ClipSelectionUtil.containsFlagged(
                selectTarget, false, selections);
        normalBrush = active ? ClipStyles
                .brushFor(lane, loopRange, trackContext, isReversed, active,
                        isSelectable, isMuted, isLooped, isEditable) : null;
        hoverBrush = hovered ? ClipStyles
                .brushFor(lane, loopRange, trackContext, isReversed, hovered,
                        isSelectable, isMuted, isLooped, isEditable) : null;
    }

    /**
     * finishDrag and startDrag both reset currentPos to startPos, so the filled span restarts from
     * the start.
     */
    @Override
    public void finishDrag() {
        currentPos = startPos;
    }

    @Override
    public void paintFade(boolean canResize) {
        if (normalBrush != null) {
            // mBegin comes from currentPos through fromPixel, and mEnd from startPos through
            // toPixel. The fill width is mEnd - mBegin.
            double mBegin = TimeConverter.fromPixel(currentPos, painter.getScale());
            double mEnd = TimeConverter.toPixel(startPos, painter.getScale());
            // leftInset is 0, so y is leftEdge, and the fill height is the track context height.
            double y = leftEdge + leftInset();
            painter.fillRect(mBegin, y, mEnd - mBegin, rightInset());
            Gradient gradient = painter.createGradient(mBegin, leftEdge, mEnd, leftEdge);
            // With canResize, alpha fades from 0.1 to 0.0 across the span. Otherwise it rises from
            // 0.0 to 0.1. paintDragged uses the opposite order.
            gradient.addStop(0.0, normalBrush.withAlpha(canResize ? 0.1f : 0.0f));
            gradient.addStop(1.0, normalBrush.withAlpha(canResize ? 0.0f : 0.1f));
            painter.fillGradient(gradient);
            painter.stroke();
            // Released after it is filled and stroked, so it is not reused.
            gradient.release();
        }
    }

    @Override
    public void startDrag() {
        currentPos = startPos;
    }

    @Override
    public void dragEnd(double startPixels, double endPixels) {
        if (normalBrush != null) {
            super.dragEnd(startPixels, endPixels);
        }
    }

    @Override
    public void dragStart(double startPixels, double endPixels) {
        if (hoverBrush != null) {
            super.dragStart(startPixels, endPixels);
        }
    }

    @Override
    public void paintDragged(boolean canResize) {
        if (hoverBrush != null) {
            double mBegin = TimeConverter.fromPixel(currentPos, painter.getScale());
            double mEnd = TimeConverter.toPixel(startPos, painter.getScale());
            double y = leftEdge + leftInset();
            painter.fillRect(mBegin, y, mEnd - mBegin, rightInset());
            Gradient gradient = painter.createGradient(mBegin, leftEdge, mEnd, leftEdge);
            gradient.addStop(0.0, hoverBrush.withAlpha(canResize ? 0.0f : 0.1f));
            gradient.addStop(1.0, hoverBrush.withAlpha(canResize ? 0.1f : 0.0f));
            painter.fillGradient(gradient);
            painter.stroke();
            gradient.release();
        }
    }


    final double leftInset() {
        return 0;
    }

    final double rightInset() {
        return trackContext.getHeight();
    }
}
