package unnamed;

/** The canvas a timeline paints its clips on while it paints (a {@link PaintTarget}). */
public interface CanvasContext extends PaintTarget
{
}
