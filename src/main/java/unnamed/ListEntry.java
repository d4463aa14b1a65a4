package unnamed;

/**
 * An entry of a list model (a choice of a list parameter, say a chain of a container device): its index in the list
 * and the label it shows.
 */
public interface ListEntry extends SelectableItem {

   int getIndex();

   void setIndex(int index);

   String getLabel();

   /** A plain entry with the index and label. */
   static ListEntry of(final int index, final String label) {
      return new Simple(index, label);
   }

   /** A plain entry. */
   class Simple implements ListEntry {

      public Simple(final int index, final String label) {
         assert Checks.check(label != null);
         this.index = index;
         this.label = label;
      }

      @Override
      public int getIndex() {
         return index;
      }

      @Override
      public void setIndex(final int newIndex) {
         index = newIndex;
      }

      @Override
      public String getLabel() {
         return label;
      }

      @Override
      public String toString() {
         return index + ": " + label;
      }

      private int index;
      private final String label;
   }
}
