package com.drarovan.flt.document.core.master;

import unnamed.EnumFactory;
import unnamed.SubReference;

/** The model enum type "analysis_fft_order": {@link SubReference}. */
public final class AnalysisFftOrderType extends EnumFactory<SubReference> {
   public static final AnalysisFftOrderType INSTANCE = new AnalysisFftOrderType();

   private AnalysisFftOrderType() {
      super("analysis_fft_order", 11047, SubReference.class, SubReference::setBinding);
   }

   /** The item at the index among the items in the model's order. */
   public SubReference getValue(final int index) {
      return valueAt(index);
   }
}
