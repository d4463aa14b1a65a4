/*
 * Adapts list observer callbacks to a ListenerTarget. Each added or removed item is cast to
 * TrackedItem and passed on, and its index is dropped.
 */
package unnamed;

import java.util.Objects;

class ForwardingListener extends ListObserver {
   final ListenerTarget target;


   ForwardingListener(ListenerTarget target) {
      super();

      // A null target fails here with NullPointerException instead of on the first event.
      Objects.requireNonNull(target);

      this.target = target;
   }

   protected void forwardAdd(TrackedItem item, int index) {
      this.target.onItemAdded(item);
   }

   protected void forwardRemove(TrackedItem item, int index) {
      this.target.onItemRemoved(item);
   }

   @Override
   protected void itemRemoved(Object item, int index) {
      this.forwardRemove((TrackedItem)item, index);
   }

   @Override
   protected void itemAdded(Object item, int index) {
      this.forwardAdd((TrackedItem)item, index);
   }
}
