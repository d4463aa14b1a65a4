/*
 * Draws a narrow slanted outline marker for a timeline clip. clipBounds places a rectangle a tenth
 * of the painter's height wide at the pixel position derived from the clip's left edge, and
 * paintClip strokes a path around it. Whether it is drawn depends on the lock state and the
 * viewport. Selection, highlight and edge flags pick the brush, and the outlineOnly flag set at
 * construction changes the final stroke.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TrackWidget;
import com.drarovan.graphics.GraphicsContext;

public class ClipBorderPainter extends ClipPainterBase {
    /**
     * Set once in the constructor; when true, the path is closed and stroked with a line width of
     * two instead of the highlight-dependent width.
     */
    private boolean outlineOnly;

    public ClipBorderPainter(GraphicsContext painter,
                             TrackWidget track,
                             TimelineContext timeline,
                             PaintStyle paintStyle,
                             IntRectangle destination,
                             int oneLeft,
                             double top,
                             double height,
                             ViewHandle viewHandle,
                             boolean outlineOnly_) {
        super(painter, track, timeline, paintStyle, destination, oneLeft, top, height, viewHandle);
        this.outlineOnly = outlineOnly_;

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
                          boolean skipClip) {
        // The path uses these bounds unchanged; the inset copy below only decides whether anything
        // is drawn at all. temp must not be null, because its selection flag and colour are read.
        DoubleRectangle outlineRect = this.clipBounds(viewport, paintState, temp, left, right, min, iterIndex);
        double zoom = viewport.getZoom();
        double offsetPixels = this.getClipOffset(clip);
        // Locked clips are drawn only when the viewport contains their offset; unlocked clips are
        // always drawn, but faded to half alpha below when the offset lies outside.
        if (!this.isLocked() || viewport.contains(offsetPixels)) {
            DoubleRectangle fixedOutlineRect = outlineRect.copy();
            fixedOutlineRect.setInset(this.getScaleFor(1L));
            if (fixedOutlineRect.intersects(this.visibleArea)) {
                GraphicsContext painter = this.getPainter();
                boolean isHighlighted = this.getHighlighter().isHighlighted(viewport);
                boolean isSelected;
                // A missing clip counts as selected, and a selected temp forces selection whatever
                // the clip reports.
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

                PaintColor brush = this.clipBrush(temp.getColor(), isSelected, isHighlighted, showLeftEdge, showRightEdge, skipClip, zoom);
                if (!this.isLocked() && !viewport.contains(offsetPixels)) {
                    brush = brush.withAlpha(0.5F);
                }

                painter.setLineWidth(this.getLineWidth() * (isHighlighted ? 2 : 1));
                painter.setColor(brush);
                boolean clipQuad;
                double quadX = outlineRect.getX();
                double quadY = outlineRect.getY();
                double quadWidth = outlineRect.getWidth();
                double quadHeight = outlineRect.getHeight();
                clipQuad = false;

                if (!clipQuad) {
                    // Traces from x,y to the top right, down one unit, diagonally to one unit
                    // right of the bottom left, then back up; e.g. x=10, y=0, width 5, height 20
                    // gives (10,0) (15,0) (15,1) (11,20) (10,20) (10,0).
                    painter.moveTo(quadX, quadY);
                    painter.lineTo(quadX + quadWidth, quadY);
                    painter.lineTo(quadX + quadWidth, quadY + 1.0);
                    painter.lineTo(quadX + 1.0, quadY + quadHeight);
                    painter.lineTo(quadX, quadY + quadHeight);
                    painter.lineTo(quadX, quadY);

                    if (this.outlineOnly) {
                        painter.setLineWidth(painter.lineWidthOf(2L));
                        painter.setColor(PaintColor.INSTANCE.withAlpha(0.5F));
                        painter.closePath();
                    }

                    // The brush is set again before stroking, so the stroke uses the clip brush
                    // rather than the half-alpha colour set in the outlineOnly branch.
                    painter.setColor(brush);
                    painter.stroke();
                }
            }
        }
    }

    @Override
    public DoubleRectangle clipBounds(Viewport viewport,
                                      PaintState paintState,
                                      ClipWithContent clipWidget,
                                      double left,
                                      double right,
                                      double min,
                                      long l) {
        // Only left feeds the position; right, min, the widget and the index are ignored. Width
        // scales with height, e.g. height 40 gives a width of 4 at the fixed top.
        double pos = TimeConverter.fromPixel(this.timeOf(left), this.getScaleFor(1L));
        double length = this.height / 10.0D;
        return new DoubleRectangle(pos, this.top, length, this.height);

    }


}
