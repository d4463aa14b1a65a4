package unnamed;

/** What the registry of a list fires when an item is added to the list or removed from it. */
public final class ListItemEvent
{
   public ListItemEvent( final Object item, final boolean added )
   {
      assert Checks.check( item != null );
      this.item = item;
      this.added = added;
   }

   public Object getItem()
   {
      return item;
   }

   /** True when the item was added, false when it was removed. */
   public boolean isAdded()
   {
      return added;
   }

   private final Object item;
   private final boolean added;
}
