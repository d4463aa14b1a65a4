package unnamed;

/**
 * The view of an item (a note, a clip) in a layer of an editor: entered when its item is shown and exited when it is
 * taken away; only an entered view is shown.
 */
public abstract class LayerItemView implements ViewBase
{
   private final ElementState state;
   private final LayerEntry entry;
   private boolean entered;

   protected LayerItemView(final ElementState state, final LayerEntry entry)
   {
      this.state = state;
      this.entry = entry;
   }

   /** Starts showing the item. */
   @Override
   public void enter()
   {
      assert Checks.check(!entered);
      entered = true;
   }

   /** Stops showing the item. */
   @Override
   public void exit()
   {
      assert Checks.check(entered);
      entered = false;
   }
}
