package com.drarovan.flt.document.core.master;

import unnamed.EnumFactory;
import unnamed.ContentReference;

/** The model enum type "analysis_fft_fall_speed": {@link ContentReference}. */
public final class AnalysisFftFallSpeedType extends EnumFactory<ContentReference> {
   public static final AnalysisFftFallSpeedType INSTANCE = new AnalysisFftFallSpeedType();

   private AnalysisFftFallSpeedType() {
      super("analysis_fft_fall_speed", 11110, ContentReference.class, ContentReference::setBinding);
   }

   /** The item at the index among the items in the model's order. */
   public ContentReference getValue(final int index) {
      return valueAt(index);
   }
}
