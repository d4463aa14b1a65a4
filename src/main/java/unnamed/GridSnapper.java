package unnamed;

/**
 * A regular grid on the timeline (lines a step of beats apart from an origin) that times are
 * snapped to.
 */
public final class GridSnapper
{
   public GridSnapper(final double step)
   {
      this(step, 0.0);
   }

   public GridSnapper(final double step, final double origin)
   {
      assert Checks.check(step > 0.0 && Double.isFinite(step));
      this.step = step;
      this.origin = origin;
   }

   /** The grid line nearest to the time. */
   public double snap(final double time)
   {
      return origin + Math.rint((time - origin) / step) * step;
   }

   /** The first grid line after the time (strictly above it). */
   public double nextAbove(final double time)
   {
      final double line = origin + Math.floor((time - origin) / step) * step;
      return line > time ? line : line + step;
   }

   /** The last grid line before the time (strictly below it). */
   public double previousBelow(final double time)
   {
      final double line = origin + Math.ceil((time - origin) / step) * step;
      return line < time ? line : line - step;
   }

   @Override
   public String toString()
   {
      return "GridSnapper[step=" + step + ", origin=" + origin + "]";
   }

   private final double step;
   private final double origin;
}
