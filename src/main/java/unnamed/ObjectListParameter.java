/*
 * Gives list access to one list member of model objects. Every read and change goes through the
 * class descriptor of the owning object (classOf) with this member's id. Insert and remove also
 * keep each item's parent link in step when the list owns its items. The reference-list views wrap
 * the object together with this descriptor.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceMember;

/**
 * A member holding a list of objects of a target class (owned when the list is strong).
 */
public class ObjectListParameter extends Owner2 implements ListDescriptor {

   public ObjectListParameter(final String name, final int id, final ContextAccess ownerClass,
                              final ContextAccess targetClass, final ReferenceStrength strength, final String itemName,
                              final int minimumCount, final Object options, final int flags) {
      super(name, id, ownerClass, targetClass, strength, itemName, flags);
      this.minimumCount = minimumCount;
   }

   public List getItems(final MetadataTarget object) {
      // A member with no list yet reads as an empty immutable list, so the count is zero and
      // indexOf gives -1 rather than failing.
      final List result = classOf(object).getMemberList(object, getId());
      return result == null ? List.of() : result;
   }

   public int getCount(final MetadataTarget object) {
      return getItems(object).size();
   }

   public MetadataHolder getItem(final MetadataTarget object, final int index) {
      // The cast assumes each item is a MetadataHolder; an index outside 0 to count-1 throws from
      // the list.
      return (MetadataHolder) getItems(object).get(index);
   }

   public int indexOf(final MetadataTarget object, final MetadataTarget item) {
      return getItems(object).indexOf(item);
   }

   /** Inserts the object at the index; a strong list takes it as its child. Listeners hear the insertion. */
   public void insert(final MetadataTarget object, final MetadataHolder item, final int index) {
      assert Checks.check(item != null);
      classOf(object).insertListElement(object, getId(), item, index);
      // Only an owning list reparents, and only when the item's parent is not already this object,
      // so reinserting a child leaves its parent link untouched.
      if (isOwning() && item.getParent() != object) {
         item.setParent((MetadataHolder) object, this);
      }
   }

   public void add(final MetadataTarget object, final MetadataHolder item) {
      insert(object, item, getCount(object));
   }

   /** Removes the object at the index; listeners hear the removal. */
   public MetadataHolder remove(final MetadataTarget object, final int index) {
      final MetadataHolder removed = classOf(object).removeListElement(object, getId(), index);
      // The parent link is cleared only when the removed item still points at this object, so an
      // item already reparented elsewhere keeps its new parent; a null result is passed back as it
      // is.
      if (removed != null && removed.getParent() == object) {
         removed.setParent(null, null);
      }
      return removed;
   }

   public void addListener(final MetadataTarget object, final ChildListener listener) {
      classOf(object).addListListener(object, getId(), listener);
   }

   public void removeListener(final MetadataTarget object, final ChildListener listener) {
      classOf(object).removeListListener(object, getId(), listener);
   }

   @Override
   public ReferenceMember getReferenceList(final ManagedObject object) {
      return new com.drarovan.ramona.core.ListParameter(object, this);
   }

   @Override
   public ReferenceMember getList(final ManagedObject object) {
      return getReferenceList(object);
   }

   private final int minimumCount;
}
