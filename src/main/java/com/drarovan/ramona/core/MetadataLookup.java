package com.drarovan.ramona.core;

import java.util.UUID;

/** Finds model objects with a lasting identity ({@link MetadataItem}) by their UUID. */
public final class MetadataLookup {
   private MetadataLookup() {
   }

   /** The object with the UUID in the tree below the root (the root included), or {@code null}. */
   public static MetadataItem find(final MetadataTarget root, final UUID uuid) {
      if (!(root instanceof final MetadataHolder holder)) {
         return null;
      }
      if (holder instanceof final MetadataItem item && uuid.equals(item.uuid())) {
         return item;
      }
      for (final ManagedObject child : holder.getChildren(null)) {
         if (child instanceof final MetadataTarget target) {
            final MetadataItem found = find(target, uuid);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }
}
