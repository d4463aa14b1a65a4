package unnamed;

/** How a drag moves content: the grid (beats) it snaps times to; 0 for none. */
public class DragModel
{
   public DragModel(final double grid)
   {
      assert Checks.check(grid >= 0.0);
      this.grid = grid;
   }

   public double snap(final double beats)
   {
      return grid > 0.0 ? Math.round(beats / grid) * grid : beats;
   }

   private final double grid;
}
