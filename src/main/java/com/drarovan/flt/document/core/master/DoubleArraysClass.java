/*
 * Describes double-array objects with one member, the raw values, read and written directly on the
 * object; other member ids fall to the inherited handling.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataTarget;

import unnamed.AttributeDescriptor;
import unnamed.ContextAccess;

/**
 * The class descriptor of {@link DoubleArrays}: one member, the values.
 */
public final class DoubleArraysClass extends ContextAccess {

   /**
    * Comes before VALUES because static fields start in source order; swapped, VALUES would get a
    * null owner.
    */
   public static final DoubleArraysClass INSTANCE = new DoubleArraysClass();

   /** The member holding the values. */
   public static final AttributeDescriptor VALUES = new AttributeDescriptor("values", 16639, INSTANCE, null, 0) {
      @Override
      protected Class<?> getValueClass() {
         return double[].class;
      }
   };

   private DoubleArraysClass() {
      super("double_arrays", 1663);
   }

   @Override
   public Class getObjectClass() {
      return DoubleArrays.class;
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      if (memberId == VALUES.getId()) {
         // Returns the object's own array, not a copy.
         return ((DoubleArrays) target).values();
      }
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value) {
      // Stores the array itself, uncopied; null becomes an empty array.
      if (memberId == VALUES.getId()) {
         ((DoubleArrays) target).setValues((double[]) value);
         return;
      }
      super.setMemberValue(target, memberId, type, value);
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      // Copies the array first, so later changes by the caller don't reach the object.
      if (memberId == VALUES.getId()) {
         ((DoubleArrays) target).setValues(value == null ? null : ((double[]) value).clone());
         return;
      }
      super.assignMemberValue(target, memberId, value);
   }
}
