package unnamed;

/**
 * Something that a lane paints (a curve, a set of points): the painters take it and ask its more specific kinds
 * (such as {@link CurveRenderable}) for what they draw.
 */
public interface Renderable
{
}
