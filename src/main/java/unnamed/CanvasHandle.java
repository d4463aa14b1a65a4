package unnamed;

/** A handle on a canvas that clips are painted on outside a paint pass (a {@link PaintTarget}). */
public interface CanvasHandle extends PaintTarget
{
}
