package com.drarovan.ramona.core;

import unnamed.ObjectListParameter;

/**
 * Another name for {@link ListParameter}: a handle on a list member of an object.
 */
public class FieldHandle extends ListParameter {

   public FieldHandle(final ManagedObject owner, final ObjectListParameter list) {
      super(owner, list);
   }
}
