/*
 * Composite key of owner, kind and item collection, compared with CollectionUtils.sameContents on
 * the items and hashed on owner and kind alone.
 */
package com.drarovan.flt.document.core.master;

import java.util.Collection;
import java.util.Objects;

import unnamed.CollectionUtils;
import unnamed.ItemKind;
import unnamed.ItemOwner;

final class LookupKey {
   private final Collection items;
   private final ItemOwner owner;
   private final ItemKind kind;

   public LookupKey(ItemOwner owner, Collection items, ItemKind kind) {
      this.owner = owner;
      this.items = items;
      this.kind = kind;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj != null && obj instanceof LookupKey key) {
         return this.owner.equals(key.owner) && this.kind == key.kind && CollectionUtils.sameContents(this.items, key.items);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Items are left out of the hash, so keys that sameContents treats as equal still share a
      // hash; keys differing only in items collide.
      return 31 * this.owner.hashCode() + Objects.hashCode(this.kind);
   }
}
