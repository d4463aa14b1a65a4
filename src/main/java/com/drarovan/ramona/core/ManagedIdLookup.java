package com.drarovan.ramona.core;

import unnamed.Checks;

/** Finds a model object by its managed id below a root object. */
public final class ManagedIdLookup {

   private ManagedIdLookup() {
   }

   /**
    * The object with the managed id in the tree below {@code root} (not the root itself), or null when there is
    * none.
    */
   public static MetadataHolder find(final MetadataHolder root, final long id) {
      assert Checks.check(root != null);
      final Engine engine = root.getEngine();
      if (engine != null) {
         // the engine knows every attached object by its id: only whether it lies below the root remains to see
         final MetadataHolder known = engine.lookup(id);
         if (known != null && known != root && known.isDescendantOf(root)) {
            return known;
         }
      }
      return search(root, id);
   }

   private static MetadataHolder search(final MetadataHolder parent, final long id) {
      for (final ManagedObject child : parent.getChildren(null)) {
         if (!(child instanceof MetadataHolder holder) || holder.getParent() != parent) {
            continue;
         }
         if (holder.getManagedId() == id) {
            return holder;
         }
         final MetadataHolder found = search(holder, id);
         if (found != null) {
            return found;
         }
      }
      return null;
   }
}
