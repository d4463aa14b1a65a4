package com.drarovan.flt.document.core.master;

import unnamed.ContextAccess;

/**
 * The class descriptor of {@link SampleAnalyzer}, the analyses of a sample reference that sample resources hold.
 */
public final class SampleAnalyzerClass extends ContextAccess {

   public static final SampleAnalyzerClass INSTANCE = new SampleAnalyzerClass();

   private SampleAnalyzerClass() {
      super("sample_analyzer", 5575);
   }

   @Override
   public Class getObjectClass() {
      return SampleAnalyzer.class;
   }
}
