package unnamed;

import java.util.List;

/**
 * A selection of a document (of tracks, devices, clips, entries...): the items selected, in order. The application's
 * selections ({@link com.drarovan.flt.app.Selections}) are of this kind; widgets that select (the mixer's sections,
 * device chains) and tasks that act on the selected items take one.
 */
public interface Selection
{
   /** The selected items, in order. */
   List getItems();

   /** Makes the item the only one selected (null: nothing is). */
   void select(Object item);
}
