/*
 * Paints the notes of a note grid as filled rectangles in the palette colour that the project
 * settings give for that grid. The track is exposed as a NoteGrid, and paint reads the palette
 * through it on every call.
 */
package unnamed;

import com.drarovan.flt.widget.core.timeline.NoteGrid;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsContext;

public class NoteGridItem extends NoteGridItemBase {
    public NoteGridItem(GraphicsContext painter, TimelineLayout row, TimelineContext timeline, PaintStyle style, IntRectangle rect) {
        super(painter, row, timeline, style, rect);
    }

    @Override
    protected void paint(ClipItem noteWidget,
                         GraphicsContext painter,
                         PaintColor paintColor,
                         double y,
                         double x,
                         double paintState,
                         double clipWidget,
                         double wrapperCPP,
                         double noteX,
                         double noteY,
                         double noteWidth,
                         double noteHeight,
                         double param,
                         double textWidth,
                         boolean isSolo,
                         boolean colorSwap,
                         boolean bypassed,
                         boolean noteSelected,
                         double velocityAlpha,
                         double animationState,
                         double outlyingAlpha
    ) {
        // Only ResizableItem notes are drawn; any other note widget returns without painting. The
        // passed paintColor and alpha values are not used, because the colour comes from the
        // palette.
        if (noteWidget instanceof ResizableItem) {
            GraphicsContext gc = painter;
            NoteGrid gridWidget = this.getNoteGrid();

            PaintColor cp = gridWidget.getProject().getSettings().getPalette().getNoteColors().colorFor(gridWidget);

            gc.setColor(cp);
            gc.fillRect(noteX, noteY, noteWidth, noteHeight);
            gc.stroke();
        }


    }

    public NoteGrid getNoteGrid() {
        // The track given at construction must be a NoteGrid, otherwise this cast throws
        // ClassCastException.
        return (NoteGrid) super.getTrack();
    }

    @Override
    public ScaleHandle getTrack() {
        // Goes through getNoteGrid, which reads super.getTrack, so this override does not recurse.
        return this.getNoteGrid();
    }
}
