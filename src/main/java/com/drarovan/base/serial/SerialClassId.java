package com.drarovan.base.serial;

/**
 * Another name for {@link ClassKey}: the numeric class id of a serialized element.
 */
public class SerialClassId extends ClassKey {
   public SerialClassId(final int id) {
      super(id);
   }

   public SerialClassId(final int id, final String name) {
      super(id, name);
   }
}
