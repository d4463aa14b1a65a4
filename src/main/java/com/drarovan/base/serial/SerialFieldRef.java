package com.drarovan.base.serial;

/**
 * Another name for {@link FieldId}: a property of a serialized element, by name and id, as the file upgraders name it.
 */
public class SerialFieldRef extends FieldId {

   public SerialFieldRef(final String name, final int id) {
      super(name, id);
   }
}
