package com.drarovan.flt.document.core.master;

/**
 * Something that carries the id of an object, to give it to the object again (when it is restored).
 */
abstract class IdNode {

   protected IdNode(final long id) {
      this.id = id;
   }

   public long getId() {
      return id;
   }

   protected final long id;
}
