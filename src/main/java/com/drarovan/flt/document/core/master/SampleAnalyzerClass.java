package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/**
 * The class descriptor of {@link SampleAnalyzer}: the analyses of a sample that a sample resource holds through its
 * strong "sample_reference_handle" reference.
 */
public final class SampleAnalyzerClass extends ContextAccess {
   /** The class id of sample analyzers in documents. */
   public static final int CLASS_ID = 5575;

   public static final SampleAnalyzerClass INSTANCE = new SampleAnalyzerClass();

   private SampleAnalyzerClass() {
      super("sample_analyzer", CLASS_ID);
   }

   @Override
   public Class getObjectClass() {
      return SampleAnalyzer.class;
   }

   @Override
   protected MetadataHolder createObject() {
      return new SampleAnalyzer();
   }
}
