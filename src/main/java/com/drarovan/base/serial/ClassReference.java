package com.drarovan.base.serial;

/**
 * Another name for {@link ClassKey}: the class of a serialized element that a document upgrade step applies to.
 */
public class ClassReference extends ClassKey {

   public ClassReference(final int id) {
      super(id);
   }

   public ClassReference(final int id, final String name) {
      super(id, name);
   }
}
