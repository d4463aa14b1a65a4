package com.drarovan.base.serial;

/**
 * Another name for {@link ClassKey}: the class of a serialized element that a file upgrader applies to, or the class it gives.
 */
public class SerialClassRef extends ClassKey {

   public SerialClassRef(final int id) {
      super(id);
   }

   public SerialClassRef(final int id, final String name) {
      super(id, name);
   }
}
