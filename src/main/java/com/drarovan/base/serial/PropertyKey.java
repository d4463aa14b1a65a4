package com.drarovan.base.serial;

/**
 * Another name for {@link FieldId}: the key of a property of a serialized element.
 */
public class PropertyKey extends FieldId {

   public PropertyKey(final int id) {
      super(id);
   }

   public PropertyKey(final String name) {
      super(name);
   }

   public PropertyKey(final String name, final int id) {
      super(name, id);
   }
}
