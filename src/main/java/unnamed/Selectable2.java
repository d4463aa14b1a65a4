package unnamed;

/** A view that items can be added to the selection of (a clip picked in the arranger or the launcher). */
public interface Selectable2
{
   /** Adds the item to what the view has selected, with the options of the edit. */
   void addSelection(ClipItem item, Flags flags);
}
