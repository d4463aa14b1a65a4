package com.drarovan.ramona.core;

import unnamed.Checks;
import unnamed.ObjectStore;

/**
 * An object kept in an {@link ObjectStore}: it enters the store when it is made and leaves it when it is released.
 */
public class StoredObject {

   public StoredObject(final ObjectStore store) {
      assert Checks.check(store != null);
      this.store = store;
      store.add(this);
   }

   /** Takes the object out of its store. */
   public void release() {
      store.remove(this);
   }

   private final ObjectStore store;
}
