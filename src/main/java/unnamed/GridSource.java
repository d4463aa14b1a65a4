package unnamed;

/** Gives the grid a view lays its clips out on. */
public final class GridSource
{
   private final GridModel current;

   public GridSource(final GridModel current)
   {
      this.current = current;
   }

   public GridModel getCurrent()
   {
      return current;
   }

   /** The current grid (as a value of the view's scheme). */
   public GridModel getValue()
   {
      return current;
   }
}
