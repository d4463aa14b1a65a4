/*
 * Paints a narrow vertical bar for each clip event, placing it by its row and colouring it from
 * the event, its track and the selection state. Rows between minValue and maxValue are spread over
 * the owner window's height, with higher rows nearer the top. The bar is handleWidth wide, which
 * starts at twice the window's pixel scale and can be changed with setHandleWidth.
 * paintMarkerRegion is overridden to draw nothing, so only the bars are painted.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.audio.prefs.ClipColorPreference;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

public class ClipEdgeHandlePainter extends RowEventRenderer {
    private int minValue;
    private int maxValue;
    private double handleWidth;
    private final ClipColorPreference prefs;

    public ClipEdgeHandlePainter(GraphicsContext graphicsContext, ChildWindow childWindow, TimelineContext timelineContext, PaintContext paintContext, int minValue, int maxValue, IntRectangle bounds, boolean compact, ClipColorPreference prefs) {
        super(graphicsContext, childWindow, timelineContext, paintContext, bounds, compact);
        // The row mapping in itemOffset divides by a row count built from this range, so a minimum
        // above the maximum is rejected up front.
        assert AssertUtil.require(maxValue >= minValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.handleWidth = 2.0 * childWindow.pixelScale();
        this.prefs = prefs;
    }

    @Override
    protected void paintHandle(GraphicsContext graphics, ClipEvent event, TrackInfo track, PaintState state, int index, double position, double start, double offset, double end, double length, boolean selected, boolean hovered, boolean editing, boolean highlighted, boolean muted, DoubleRectangle bounds) {
        assert AssertUtil.require(graphics != null);
        assert AssertUtil.require(event != null);
        ChildWindow owner = this.owner();
        // Muted events get a tenth of full opacity; the value only feeds resolveColor, so a
        // selected painter ignores it.
        float alpha = (float) (event.isMuted() ? 0.1 : 1.0);
        PaintColor color = PaintColor.WHITE;
        // Three-way choice: a selected painter uses the track colour with 10% black mixed in;
        // otherwise, if preferences exist, the event's resolved colour brightened by 0.15; with
        // neither, the bar stays white.
        if (this.getSelected()) {
            color = ClipStyles.eventColor(owner, track.color(), track.isMuted(), false, false).mix(PaintColor.BLACK, 0.1F);
        } else if (this.prefs != null) {
            color = resolveColor(event, track, true, alpha, this.prefs, event.colorIndex(), false).adjustHsb(0.0F, 0.0F, 0.15F);
        }

        // The rectangle is shifted up half a pixel, and empty rectangles are skipped, so
        // zero-sized bounds draw nothing.
        DoubleRectangle handleRect = new DoubleRectangle(bounds.x(), bounds.y() - 0.5, bounds.width(), bounds.height());
        if (!handleRect.isEmpty()) {
            graphics.layer(1).fillRectangle(handleRect, color);
        }
    }

    @Override
    public void paintMarkerRegion(EventLane lane, StretchMarker marker, EventClip clip, PaintState state, double position, double start, double offset, double end, double loopLength, double referenceTime, int index, boolean selected, boolean hovered, boolean editing, boolean highlighted, boolean muted, boolean previewing) {
    }

    @Override
    public DoubleRectangle handleBounds(TimelineEvent event, ClipContext clip, long slot, double time, double offset, double length) {
        DoubleRectangle rect = super.handleBounds(event, clip, slot, time, offset, length);
        // Returns a new rectangle with the same position and size as the superclass result.
        return new DoubleRectangle(rect.x(), rect.y(), rect.width(), rect.height());
    }

    @Override
    protected double itemOffset(Object item, double time, TimelineEvent event, LayoutHint hint) {
        assert AssertUtil.require(item != null);
        int row = this.rowIndex(item);
        // One spare row is left on each side of the range. With minValue 1 and maxValue 4,
        // firstRow is 0 and rowCount is 5.
        int firstRow = this.minValue - 1;
        int rowCount = this.maxValue + 1 - firstRow;
        long margin = this.scaled(3L);
        double available = this.owner().height() - 2L * margin;
        // Higher rows land closer to the top. With height 106 and margin 3, available is 100, so
        // row 0 sits at 103, row 2 at 63 and row 5 at 3, before TimeConverter.toPixelCenter snaps
        // the value.
        return TimeConverter.toPixelCenter(margin + available - available * (row - firstRow) / rowCount);
    }

    @Override
    protected double itemExtent(Object item, double time) {
        return this.handleWidth;
    }

    public void setHandleWidth(double handleWidth) {
        this.handleWidth = handleWidth;
    }
}
