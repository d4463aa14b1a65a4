/*
 * Keeps an ordered list of child listeners and tells each one, in registration order, about
 * insertions or removals given as an index and a count. Registering asserts that the listener is
 * not already present, and removing asserts that it is; with assertions off, a listener can be
 * added twice and then hears each event twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one list of child objects, and the notification of insertions and removals.
 */
public class ChildChangeSupport {

   /**
    * The source argument is not stored; listeners receive whatever source each fire call passes.
    */
   public void addListener(final Object source, final ChildListener listener) {
      assert Checks.check(listener != null);
      assert Checks.check(!listeners.contains(listener));
      listeners.add(listener);
   }

   public void removeListener(final Object source, final ChildListener listener) {
      assert Checks.check(listeners.contains(listener));
      listeners.remove(listener);
   }

   public boolean contains(final ChildListener listener) {
      return listeners.contains(listener);
   }

   public boolean hasListeners() {
      return !listeners.isEmpty();
   }

   public void fireInserted(final Object source, final int index, final int count) {
      // Iterating over a copied array lets a listener add or remove listeners while being notified
      // without a ConcurrentModificationException; such changes take effect from the next event.
      for (final ChildListener listener : listeners.toArray(new ChildListener[0])) {
         listener.childrenInserted(source, index, count);
      }
   }

   public void fireRemoved(final Object source, final int index, final int count) {
      for (final ChildListener listener : listeners.toArray(new ChildListener[0])) {
         listener.childrenRemoved(source, index, count);
      }
   }

   /**
    * These three names only forward to fireInserted or fireRemoved.
    */
   public void fireChildrenInserted(final Object source, final int index, final int count) {
      fireInserted(source, index, count);
   }

   public void fireChildrenAdded(final Object source, final int index, final int count) {
      fireInserted(source, index, count);
   }

   public void fireChildrenRemoved(final Object source, final int index, final int count) {
      fireRemoved(source, index, count);
   }

   private final List<ChildListener> listeners = new ArrayList<>(2);
}
