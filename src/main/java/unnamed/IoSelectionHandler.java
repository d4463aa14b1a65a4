package unnamed;

/** What pressing a track's I/O panel does: the track's routing becomes the selected item of the selection. */
public class IoSelectionHandler
{
   private final Routing routing;
   private final Selection selection;

   public IoSelectionHandler(final Routing routing, final Selection selection)
   {
      assert Assertions4.check(routing != null && selection != null);
      this.routing = routing;
      this.selection = selection;
   }

   public Routing getRouting()
   {
      return routing;
   }

   public void select()
   {
      selection.select(routing);
   }

   public boolean isSelected()
   {
      return selection.getItems().contains(routing);
   }
}
