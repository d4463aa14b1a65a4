/*
 * An ordered list of children backed by an ArrayList; positional add and get throw
 * IndexOutOfBoundsException outside the list's range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The children of a node, in order.
 */
public class ChildList implements Children {

   public void add(final Object child) {
      children.add(child);
   }

   public void add(final int index, final Object child) {
      children.add(index, child);
   }

   /**
    * Removes the first child that is equal by equals, and tells whether one was found.
    */
   public boolean remove(final Object child) {
      return children.remove(child);
   }

   @Override
   public int size() {
      return children.size();
   }

   @Override
   public Object get(final int index) {
      return children.get(index);
   }

   @Override
   public Iterator<Object> iterator() {
      // Iteration goes through a read-only view, so calling remove on the iterator throws
      // UnsupportedOperationException; changes go through add and remove instead.
      return Collections.unmodifiableList(children).iterator();
   }

   private final List<Object> children = new ArrayList<>();
}
