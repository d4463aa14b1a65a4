package unnamed;

/**
 * Whether a list contains an item, as an observable value that changes when the item is inserted or removed.
 */
public class ContainsItemValue extends ChangeNotifier {

   public ContainsItemValue(final ObservableList list, final Object item) {
      this.item = item;
      this.list = list;
      list.addListener(membership);
      contained = list.contains(item);
   }

   public boolean getValue() {
      return contained;
   }

   /** Stops observing the list. */
   public void dispose() {
      list.removeListener(membership);
   }

   final Object item;
   boolean contained;
   private final ObservableList list;
   private final ListMembershipListener membership = new ListMembershipListener(this);
}
