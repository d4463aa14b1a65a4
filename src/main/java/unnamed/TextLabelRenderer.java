/*
 * Draws the name of each time label on a timeline, cut short so it ends before the next label.
 * setItems supplies the label list that truncatedText searches to find the following label's time,
 * so it must be called before drawing or measuring. Positions come from timeToX snapped by
 * TimeConverter, drawing uses the theme's label style, and width measurement uses its measure
 * style, borrowing a temporary graphics context when none is active.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimeConverter;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineView;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.graphics.Font;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.TextExtents;

import java.util.List;

public class TextLabelRenderer extends TimelineLabelBase implements LabelSource {
    private List items;

    public TextLabelRenderer(GraphicsContext graphics, TimelineView timeline, TimelineContext context, PaintContext paintContext, IntRectangle bounds) {
        super(graphics, timeline, context, paintContext, bounds);
        assert AssertUtil.verify(paintContext != null);
    }

    /**
     * Only the list is kept; start and end are ignored.
     */
    public void setItems(double start, double end, List items) {
        this.items = items;
    }

    public void resetLayout(double start, double end) {
    }

    public void drawLabel(TimeLabel label, double time, double top, double bottom, double left, double right, boolean selected) {
        String text = this.truncatedText(label, time);
        // An empty result means too little room, so nothing is drawn.
        if (!text.isEmpty()) {
            GraphicsContext graphics = this.graphicsContext();
            TimelineView timeline = this.timeline();
            LaneType style = timeline.theme().textStyles().labelStyle();
            graphics.setFontSize(style.fontSize());
            graphics.setFont(timeline.renderContext().fontFor(style, timeline));
            PaintColor color = PaintColor.WHITE;
            double x = this.labelX(label, time);
            timeline.height();
            FontExtents extents = graphics.fontExtents();
            double ascent = extents.getAscent();
            extents.getAscent();
            // The text's baseline sits at the font ascent, so its top aligns with the top of the
            // drawing area.
            graphics.drawText(x, ascent, text, color);
        }

    }

    @Override
    protected double labelX(Object item, double time) {
        return TimeConverter.toPixelEdge(this.timeToX(time));
    }

    @Override
    protected double labelEnd(Object item, double time) {
        return this.labelX(item, time) + this.labelWidth(item, time);
    }

    @Override
    protected double labelWidth(Object item, double time) {
        TimelineView timeline = this.timeline();
        GraphicsContext graphics = this.graphicsContext();
        GraphicsContext ownedGraphics = null;
        // Measuring may happen outside of painting, so borrow a temporary context
        if (graphics == null) {
            ownedGraphics = timeline.renderContext().surface().createGraphics();
            graphics = ownedGraphics;
        }

        LaneType style = timeline.theme().textStyles().measureStyle();
        Font font = timeline.renderContext().fontFor(style, timeline);
        graphics.setFontSize(style.fontSize());
        graphics.setFont(font);
        // The context is only disposed when it was created here, never when it belongs to the
        // caller.
        TextExtents extents = graphics.textExtents(this.truncatedText((TimeLabel) item, time));
        if (ownedGraphics != null) {
            ownedGraphics.dispose();
        }

        // The 15-unit padding is added to the measured ink width plus bearing.
        return extents.getWidth() + extents.getXBearing() + 15.0;
    }

    public String truncatedText(TimeLabel label, double time) {
        String name = label.name().value();
        int index = this.items.indexOf(label);
        double nextTime;
        // A label not in the list finds its successor by scanning for the earliest time after its
        // own; with no later label it runs to EventIndex.END.
        if (index < 0) {
            nextTime = EventIndex.END;
            for (Object other : this.items) {
                double otherTime = ((TimeLabel) other).time();
                if (otherTime > time && otherTime < nextTime) {
                    nextTime = otherTime;
                }
            }
        } else if (index < this.items.size() - 1) {
            // A listed label uses the entry after it, which assumes the list is in time order.
            nextTime = ((TimeLabel) this.items.get(index + 1)).time();
        } else {
            nextTime = EventIndex.END;
        }

        // Room ends a scaled 20 units before the next label: next label at x 300, scaled(20) = 20,
        // this label at 200 leaves 80.
        long available = (long) (this.timeToX(nextTime) - this.scaled(20L) - this.labelX(label, time));
        if (available < 25L) {
            return "";
        } else {
            // Text longer than the room keeps its start and ends with "...".
            return TextUtil.truncate(name, TruncationSide.RIGHT, this.textStyle(), available, "...");
        }
    }

    public Font textStyle() {
        TimelineView timeline = this.timeline();
        Theme theme = timeline.theme();
        return timeline.renderContext().fontFor(theme.textStyles().labelStyle(), this.timeline());
    }

    public TimelineView timeline() {
        // The owner must be a TimelineView or this cast fails; owner() goes through here, so both
        // return the same object.
        return (TimelineView) super.owner();
    }

    @Override
    public ChildWindow owner() {
        return this.timeline();
    }
}
