/*
 * Paints a one-pixel-wide outline marker at a clip's left time position. paintClip asks clipBounds
 * for a rectangle and draws only when it intersects the visible area. The brush starts from
 * clipBrush, is replaced by a fixed red at high zoom, and is made translucent when the viewport
 * does not contain the clip offset. clipBounds maps left through timeOf and
 * TimeConverter.fromPixel and uses the scale for one pixel as its width.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

public class ClipOutlinePainter extends ClipPainterBase {

    public ClipOutlinePainter(GraphicsContext painter,
                              TrackWidget track,
                              TimelineContext timeline,
                              PaintStyle paintStyle,
                              IntRectangle destination,
                              int oneLeft,
                              double top,
                              double height,
                              ViewHandle viewHandle
    ) {
        super(painter, track, timeline, paintStyle, destination, oneLeft, top, height, viewHandle);
    }

    @Override
    public void paintClip(Viewport viewport,
                          PaintState paintState,
                          ClipData clip,
                          ClipWithContent temp,
                          double left,
                          double right,
                          double min,
                          int iterIndex,
                          boolean isFirst,
                          boolean isLast,
                          boolean skipClip
    ) {
        DoubleRectangle clipBounds = this.clipBounds(viewport, paintState, temp, left, right, min, iterIndex);

        // The marker's x is the time of the left edge, converted to pixels.
        double areaLeft = this.timeOf(left);
        double x = TimeConverter.toPixel(areaLeft);
        if (clipBounds.intersects(visibleArea)) {
            boolean isHighlighted = this.getHighlighter().isHighlighted(viewport);

            GraphicsContext painter = this.getPainter();
            double viewportZoom = viewport.getZoom();
            double clipOffset = this.getClipOffset(clip);

            boolean isSelected;
            // A null clip counts as selected. A selected temp item forces the selected state
            // either way.
            if (clip != null) {
                isSelected = clip.isSelected();
            } else {
                isSelected = true;
            }
            if (temp.isSelected()) {
                isSelected = true;
            }
            boolean showLeftEdge = isFirst;
            boolean showRightEdge = isLast;

            PaintColor brush = this.clipBrush(temp.getColor(), isSelected, isHighlighted, showLeftEdge, showRightEdge, skipClip, viewportZoom);


            // The test is strictly greater than: at zoom 12 the marker is rgb(222, 53, 84), while
            // at zoom 10 the clip brush is kept.
            if (viewportZoom > 10.0) {
                brush = PaintColor.rgb(222, 53, 84);
            }

            // Runs after the zoom override, so the red marker is also set to alpha 0.5 when the
            // offset is outside the viewport.
            if (!viewport.contains(clipOffset)) {
                brush = brush.withAlpha(0.5F);
            }

            double clipTop = this.top;
            // top cancels out, so clipHeight always equals this.height.
            double clipHeight = this.top + this.height - clipTop;

            // Highlighted clips get a line width of 2, others 1.
            painter.drawClip(x, clipTop, clipHeight, brush, isHighlighted ? 2 : 1);
        }

    }

    @Override
    public DoubleRectangle clipBounds(Viewport viewport,
                                      PaintState paintState,
                                      ClipWithContent clipWidget,
                                      double left,
                                      double right,
                                      double min,
                                      long l
    ) {

        double offsettedL = left;
        long deltaXPixels = 1L;
        double deltaX = this.getScaleFor(deltaXPixels);

        // The rectangle width is the time span of one pixel, from getScaleFor(1).
        offsettedL = TimeConverter.fromPixel(this.timeOf(offsettedL), this.getScaleFor(deltaXPixels));
        return new DoubleRectangle(offsettedL, this.top, deltaX, this.height);


    }


}
