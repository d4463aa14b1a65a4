package com.drarovan.base.serial;

/**
 * A property of a serialized object: its key in the object's element.
 */
public class SerialProperty extends FieldId {

   public SerialProperty(final int id) {
      super(id);
   }

   public SerialProperty(final String name) {
      super(name);
   }

   public SerialProperty(final String name, final int id) {
      super(name, id);
   }
}
