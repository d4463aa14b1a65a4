package com.drarovan.base.serial;

/**
 * Another name for {@link ClassKey}: the class of a serialized element, by id and name, as the file migrations name it.
 */
public class ClassId extends ClassKey {

   public ClassId(final int id) {
      super(id);
   }

   public ClassId(final int id, final String name) {
      super(id, name);
   }
}
