package com.drarovan.ramona.type;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/**
 * The type of references to objects of a model class (and its subclasses).
 */
public final class ReferenceType extends ValueType {

   public ReferenceType(final ContextAccess targetClass) {
      super("ref<" + targetClass.getName() + ">", MetadataHolder.class);
      this.targetClass = targetClass;
   }

   @Override
   public boolean isInstance(final Object value) {
      return value == null
            || value instanceof MetadataHolder object && object.getObjectClass().isSubclassOf(targetClass);
   }

   private final ContextAccess targetClass;
}
