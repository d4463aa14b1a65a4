package com.drarovan.flt.document.core.master;

import unnamed.EnumFactory;
import unnamed.EnumReference;

/** The model enum type "fft_order": {@link EnumReference}. */
public final class FftOrderType extends EnumFactory<EnumReference> {
   public static final FftOrderType INSTANCE = new FftOrderType();

   private FftOrderType() {
      super("fft_order", 6566, EnumReference.class, EnumReference::setBinding);
   }

   /** The item at the index among the items in the model's order. */
   public EnumReference getValue(final int index) {
      return valueAt(index);
   }
}
