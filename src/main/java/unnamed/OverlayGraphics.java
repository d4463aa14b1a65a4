package unnamed;

/** The graphics of the overlay painted above a lane ({@link PaintGraphics} under the name the overlays use). */
public interface OverlayGraphics extends PaintGraphics
{
}
