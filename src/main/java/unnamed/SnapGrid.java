package unnamed;

/**
 * The grid that edits on a timeline snap to: lines a spacing of beats apart from an origin, and
 * the event the current edit snapped to (its {@link SnapTarget}), if any.
 */
public class SnapGrid
{
   public SnapGrid(final double spacing)
   {
      this(spacing, 0.0);
   }

   public SnapGrid(final double spacing, final double origin)
   {
      assert Checks.check(spacing > 0.0);
      this.spacing = spacing;
      this.origin = origin;
   }

   /** The grid line nearest to the time. */
   public double snap(final double time)
   {
      return origin + Math.rint((time - origin) / spacing) * spacing;
   }

   /** The event the current edit snapped to, or null. */
   public SnapTarget getSnapTarget()
   {
      return null;
   }

   private final double spacing;
   private final double origin;
}
