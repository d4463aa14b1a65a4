/*
 * Draws a fade drag as a path in the shared painter. startDrag opens the path at startPos on the
 * positionOf(1.0) line and sets the color. setRange updates the positions and extends the path.
 * paintFade adds a run to currentPos and strokes. startDrag must run before the other calls so the
 * lineTo calls have an open path. The base constructor is passed true for its snapping flag, so
 * resizes are checked against the minimum gap.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;
import java.util.List;

public class FadeDragItem extends ResizableTimelineItem {

    /**
     * Set from the showResize argument and passed on as the second argument to brushFor.
     */
    private final boolean showHandle;
    private final boolean showCurve;

    public FadeDragItem(GraphicsContext painter, ScaleHandle contextExt, double x, double width, PaintColor baseColor,
                        boolean isMuted, boolean isReversed, boolean isLocked, boolean isSelectable,
                        List selections, TimelineContext timeConverterExt, boolean isLooped, boolean isEditable,
                        boolean showResize, boolean showCurve_) {
        super(painter, contextExt, x, width, baseColor, isMuted, isReversed, isLocked, isSelectable,
                selections, timeConverterExt, isLooped, true, isEditable);
        this.showHandle = showResize;
        this.showCurve = showCurve_;
    }

    @Override
    public void setRange(double startPixels, double endPixels) {
        super.setRange(startPixels, endPixels);
        // Uses startPos and endPos as the x and y of the next path point.
        painter.lineTo(startPos, endPos);
    }

    @Override
    public void finishDrag() {
        painter.moveTo(startPos, endPos);
    }

    @Override
    public void paintFade(boolean highlighted) {
        // Highlighted fades use positionOf(0.0), which is leftEdge + width. Others use
        // positionOf(1.0), which is leftEdge.
        double top = positionOf(highlighted ? 0.0 : 1.0);
        painter.lineTo(startPos, top);
        painter.lineTo(currentPos, top);

        painter.setColor(makeBrush(isLooped, highlighted));
        painter.stroke();
    }

    @Override
    public void startDrag() {
        painter.beginPath();
        currentPos = startPos;
        double y = positionOf(1.0);
        painter.moveTo(startPos, y);
        painter.setColor(makeBrush(isLooped, false));
    }

    /**
     * The fourth brush argument is always false.
     */
    private PaintColor makeBrush(boolean isLooped, boolean isSelected) {
        return ClipStyles.brushFor(
                baseColor,
                showHandle,
                isReversed,
                false,
                isLooped,
                isSelected,
                isEditable,
                showCurve,
                trackContext
        );
    }

    @Override
    public void paintDragged(boolean canResize) {
        painter.lineTo(startPos, endPos);
        double top = positionOf(1.0);
        painter.lineTo(startPos, top);
        painter.stroke();
    }
}
