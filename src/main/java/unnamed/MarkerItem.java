/*
 * Paints a marker as a clip body filled with one colour fixed at construction, handing the drawing
 * to the inherited shorter paint overload.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

public class MarkerItem extends ClipBodyWidget {
    private final PaintColor fillColor;

    public MarkerItem(GraphicsContext graphicsContext, ScaleHandle trackContext, TimelineContext timeline, IntRectangle destination, PaintColor fillColor) {
        // trackContext must actually be a ChildWindow or this cast throws ClassCastException; the
        // base receives no paint style and false.
        super(graphicsContext, (ChildWindow) trackContext, timeline, null, destination, false);
        this.fillColor = fillColor;
    }


    @Override
    protected void paint(GraphicsContext painter,
                         PaintState paintState,
                         ClipData clip,
                         ResizableItem clipPlus,
                         PaintParams paintParams,
                         int soloActive,
                         double left,
                         double right,
                         double min,
                         double size,
                         double textWidth,
                         double isMuted,
                         boolean isSelected,
                         boolean isEnabled,
                         boolean isLocked,
                         boolean isLooped,
                         boolean tempoAutomation,
                         DoubleRectangle displayOffset) {


        // beginPaint runs on the track before delegating. Many incoming parameters, such as
        // paintParams, size, textWidth and the state flags, are ignored. The delegate gets the
        // stored fill colour, false, null and a scale of 1.0, since factor is 1.
        ScaleHandle track = this.getTrack();
        track.beginPaint();
        int factor = 1;
        this.paint(painter, paintState, clip, clipPlus, soloActive, left, right, min, isMuted, displayOffset, this.fillColor, false, null, (double) 1.0F * (double) factor);

    }
}
