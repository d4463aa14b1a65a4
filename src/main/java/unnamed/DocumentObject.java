package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Another name for {@link com.drarovan.ramona.core.DocumentObject}; seen as a collection, it holds the objects of
 * its lists (a set of tracks, say).
 */
public abstract class DocumentObject extends com.drarovan.ramona.core.DocumentObject {

   protected DocumentObject() {
   }

   /** Whether the item is in one of the object's lists. */
   public boolean contains(final Object item) {
      return item instanceof final MetadataHolder holder && listOf(holder) != null;
   }

   /** Adds the item to the end of the first list of the object's class that takes objects of its class. */
   public void add(final MetadataHolder item) {
      for (final Owner2 relation : getObjectClass().getReferences()) {
         if (relation instanceof final ObjectListParameter list
            && (list.getTargetClass() == null || item.getContextAccess().isSubclassOf(list.getTargetClass()))) {
            list.add(this, item);
            return;
         }
      }
      throw new IllegalArgumentException(getObjectClass().getName() + " has no list for " + item);
   }

   /** Takes the item out of the list that holds it; nothing happens when none does. */
   public void remove(final MetadataHolder item) {
      final ObjectListParameter list = listOf(item);
      if (list != null) {
         list.remove(this, list.indexOf(this, item));
      }
   }

   private ObjectListParameter listOf(final MetadataHolder item) {
      for (final Owner2 relation : getObjectClass().getReferences()) {
         if (relation instanceof final ObjectListParameter list && list.indexOf(this, item) >= 0) {
            return list;
         }
      }
      return null;
   }
}
