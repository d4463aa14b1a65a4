package unnamed;

/**
 * An automation event of a parameter that selects one of several items (the active chain of a selector): its value
 * is the index of the item.
 */
public interface IndexedEvent {
   int getIndex();

   void setIndex(int index);

   /** The event of the automation seen as an index event. */
   static IndexedEvent of(final AutomationEvent event) {
      return new IndexedEvent() {
         @Override
         public int getIndex() {
            return (int) Math.round(event.getValue());
         }

         @Override
         public void setIndex(final int index) {
            event.setValue(index);
         }

         @Override
         public boolean equals(final Object o) {
            return o instanceof final IndexedEvent other && other.event() == event;
         }

         @Override
         public int hashCode() {
            return System.identityHashCode(event);
         }

         @Override
         public AutomationEvent event() {
            return event;
         }
      };
   }

   /** The automation event. */
   AutomationEvent event();
}
