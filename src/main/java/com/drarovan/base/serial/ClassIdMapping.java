package com.drarovan.base.serial;

/**
 * Another name for {@link ClassKey}: the class (id and name) of the elements that a version upgrader applies to.
 */
public class ClassIdMapping extends ClassKey {

   public ClassIdMapping(final int id) {
      super(id);
   }

   public ClassIdMapping(final int id, final String name) {
      super(id, name);
   }
}
