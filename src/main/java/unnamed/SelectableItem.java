package unnamed;

/** An item of a list that a control can select: it is known by its index in the list. */
public interface SelectableItem {
   int getIndex();
}
