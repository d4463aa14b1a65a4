package unnamed;

/** A panel showing clips on a grid (the arranger's tracks): the views of its clips take their layout from it. */
public class ClipPanel
{
   private final GridSource gridSource;

   public ClipPanel(final GridModel grid)
   {
      this.gridSource = new GridSource(grid);
   }

   public GridSource getGridSource()
   {
      return gridSource;
   }
}
