package unnamed;

import java.util.Collection;

import com.drarovan.flt.document.core.master.Visitor;

/**
 * A container of children that each point at a target ({@link ChildContainer}): the children are inserted, moved in
 * from other containers, visited, and their results reported together.
 */
public interface Container {

   /** The results of the children together: {@code null} when none has one, the only one, or a combined result. */
   Result combineResults();

   void insertChild(Child child, int index);

   /** Inserts the items at the index, moving them out of the container that holds them. */
   void insertAll(Collection items, int index);

   void addItem(Item item);

   /** Takes the visitor to each child in order; {@code false} when it stopped the walk. */
   boolean visitAll(Visitor visitor);
}
