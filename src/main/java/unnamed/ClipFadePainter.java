/*
 * Paints clip fades as filled shapes over the owner window's full height, keeping each colour's
 * hue and making it more transparent as the number of divisions grows. The colour passes through
 * unchanged whatever its selected, hovered, muted or highlighted state, and only its alpha is
 * rewritten.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.LaneLayout;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.theme.ClipTheme;
import com.drarovan.graphics.GraphicsContext;

public class ClipFadePainter extends ClipPainterBase {
    private final boolean reversed;
    private final int divisions;

    public ClipFadePainter(GraphicsContext graphicsContext, ChildWindow childWindow, TimelineContext timelineContext, LaneLayout laneLayout, IntRectangle bounds, boolean reversed, int divisions, ClipTheme clipTheme) {
        // The owner window's height is passed as the painted height, so fades span the whole
        // window.
        super(graphicsContext, childWindow, timelineContext, laneLayout, null, bounds, false, null, true, null, 0L, (int) childWindow.height(), clipTheme);
        this.reversed = reversed;
        this.divisions = divisions;
        this.setFilled(true);
    }

    @Override
    protected PaintColor adjustColor(boolean selected, boolean hovered, boolean muted, PaintColor color, boolean highlighted) {
        return color;
    }

    @Override
    protected PaintColor adjustAlpha(boolean selected, boolean hovered, PaintColor color, boolean highlighted) {
        // Opacity is one over the division count, held between 0.1 and 0.8. Zero or one division
        // gives 1.0, clamped to 0.8; four divisions give 0.25; twenty give 0.05, raised to 0.1.
        float alpha = (float) ClampUtil.clamp(1.0 / (double) Math.max(this.divisions, 1), 0.1, 0.8);
        return color.withAlpha(alpha);
    }
}
