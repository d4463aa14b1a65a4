package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ModelObject;

/**
 * A model object that refers to a sample and holds its analyses: what a resource or a preset keeps in its
 * "analyzable_sample_reference" member ({@link SampleAnalyzer} is the concrete one). Its class descriptor is
 * {@link SampleFileType}.
 */
public abstract class AnalyzableSampleReference extends ModelObject implements AnalyzableSample
{
   protected AnalyzableSampleReference()
   {
   }

   /** @return The sample referred to, or null before one is set */
   public SampleReference2 getSampleReference()
   {
      return sampleReference;
   }

   /** Sets the sample referred to (once, when the object is made or loaded). */
   protected void setReference(final SampleReference2 reference)
   {
      assert Checks.checkArgument(reference != null);
      this.sampleReference = reference;
   }

   private SampleReference2 sampleReference;
}
