package com.drarovan.flt.document.core.master;

/** {@link SampleFileType} (the class of analyzable sample references) under the name sliced sample presets use. */
public final class AnalyzableSampleFactory
{
   public static final SampleFileType INSTANCE = SampleFileType.INSTANCE;

   private AnalyzableSampleFactory()
   {
   }
}
