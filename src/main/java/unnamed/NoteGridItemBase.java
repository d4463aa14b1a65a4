package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.graphics.GraphicsContext;

/**
 * The base of the painters of notes on a row of a timeline that is a key grid (a {@link ScaleHandle}, such as
 * {@link com.drarovan.flt.widget.core.timeline.NoteGrid}): the graphics, the row, the time mapping, the paint style
 * and the destination rectangle; {@link #paint} paints one note.
 */
public abstract class NoteGridItemBase
{
   protected final GraphicsContext graphics;
   protected final TimelineLayout row;
   protected final TimelineContext timeline;
   protected final PaintStyle style;
   protected final IntRectangle destination;

   protected NoteGridItemBase(final GraphicsContext graphics, final TimelineLayout row, final TimelineContext timeline,
      final PaintStyle style, final IntRectangle destination)
   {
      assert Checks.check(row instanceof ScaleHandle);
      assert Checks.check(timeline != null);
      assert Checks.check(destination != null);
      this.graphics = graphics;
      this.row = row;
      this.timeline = timeline;
      this.style = style != null ? style : PaintStyle.defaults();
      this.destination = destination;
   }

   /** Paints the note at its rectangle (noteX, noteY, noteWidth, noteHeight, in device pixels). */
   protected abstract void paint(ClipItem note, GraphicsContext graphics, PaintColor color, double y, double x,
      double paintState, double clipWidth, double pixelsPerBeat, double noteX, double noteY, double noteWidth,
      double noteHeight, double param, double textWidth, boolean isSolo, boolean colorSwap, boolean bypassed,
      boolean noteSelected, double velocityAlpha, double animationState, double outlyingAlpha);

   /** The row the notes are painted on. */
   public ScaleHandle getTrack()
   {
      return (ScaleHandle) row;
   }
}
