package unnamed;

/** A query for the views of an item (a note, a clip) by the item's key: the one view, or all views that show it. */
public interface ViewQuery
{
   ItemKey getKey();

   /** Whether the query asks for the single view of the key rather than for every view of the item. */
   boolean isSingle();
}
