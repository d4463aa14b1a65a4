/*
 * Keeps an ordered list of arbitrary elements and tells each registered ListChangeAdapter of every
 * change, with the affected index and count. Insertions and replacements are reported after the
 * list changes. Removals are reported before, so listeners can still read the items that are
 * leaving. Adding or removing a listener also calls back into that listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list whose listeners hear insertions (after they happen), removals (before they happen) and changes of elements.
 */
public class ObservableList {

   public int size() {
      return elements.size();
   }

   public Object get(final int index) {
      return elements.get(index);
   }

   public int indexOf(final Object element) {
      return elements.indexOf(element);
   }

   public boolean contains(final Object element) {
      return elements.contains(element);
   }

   public List toList() {
      // Returns a read-only copy, so later changes to this list do not show through it.
      return Collections.unmodifiableList(new ArrayList<>(elements));
   }

   public void add(final Object element) {
      add(elements.size(), element);
   }

   public void add(final int index, final Object element) {
      elements.add(index, element);
      // The loop runs over an array copy, so a listener that adds or removes listeners during the
      // callback does not disturb the iteration.
      for (final ListChangeAdapter listener : snapshot()) {
         listener.insertedItems(this, index, 1);
      }
   }

   public Object remove(final int index) {
      for (final ListChangeAdapter listener : snapshot()) {
         // Listeners are told before the element goes, while get(index) still returns it.
         listener.aboutToRemoveItems(this, index, 1);
      }
      return elements.remove(index);
   }

   public boolean remove(final Object element) {
      final int index = elements.indexOf(element);
      // An absent element returns false and fires no notification.
      if (index < 0) {
         return false;
      }
      remove(index);
      return true;
   }

   public Object set(final int index, final Object element) {
      final Object previous = elements.set(index, element);
      for (final ListChangeAdapter listener : snapshot()) {
         listener.changedItems(this, index, 1);
      }
      return previous;
   }

   public void clear() {
      // An empty list returns without notifying. Otherwise a single callback covers the whole
      // range, for example index 0 and count 5 for five elements.
      if (elements.isEmpty()) {
         return;
      }
      for (final ListChangeAdapter listener : snapshot()) {
         listener.aboutToRemoveItems(this, 0, elements.size());
      }
      elements.clear();
   }

   public void addListener(final ListChangeAdapter listener) {
      assert Checks.check(listener != null && !listeners.contains(listener));
      listeners.add(listener);
      listener.addedAsListenerTo(this);
   }

   public void removeListener(final ListChangeAdapter listener) {
      assert Checks.check(listeners.contains(listener));
      listener.aboutToRemoveAsListenerFrom(this);
      listeners.remove(listener);
   }

   private ListChangeAdapter[] snapshot() {
      return listeners.toArray(new ListChangeAdapter[0]);
   }

   private final List<Object> elements = new ArrayList<>();
   private final List<ListChangeAdapter> listeners = new ArrayList<>(2);
}
