package unnamed;

/** Who a track model renders its audio or notes for (the engine, a bounce). */
public interface RenderListener
{
}
