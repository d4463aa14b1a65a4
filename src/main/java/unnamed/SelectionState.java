package unnamed;

/** How an item stands in a selection. */
public enum SelectionState
{
   NOT_SELECTED,
   /** The user selected the item. */
   SELECTED,
   /** The item is selected because what holds it is (the notes of a selected clip). */
   IMPLICITLY_SELECTED
}
