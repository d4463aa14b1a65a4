package com.drarovan.flt.document.core.master;

import unnamed.ContextAccess;

/**
 * The class descriptor of {@link AnalyzableSampleReference}: the type of the objects that the
 * "analyzable_sample_reference" members of sampler presets refer to (sample analyzers, see
 * {@link SampleAnalyzerClass}).
 */
public final class SampleFileType extends ContextAccess
{
   public static final SampleFileType INSTANCE = new SampleFileType();

   private SampleFileType()
   {
      super("analyzable_sample", 5576);
   }

   @Override
   public Class getObjectClass()
   {
      return AnalyzableSampleReference.class;
   }

   @Override
   public boolean isAbstract()
   {
      return true;
   }
}
