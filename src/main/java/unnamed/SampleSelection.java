package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/** A selection in a sample: the sample it is made in, and the amplitude envelope drawn over it. */
public interface SampleSelection
{
   SampleReference2 getClip();

   SelectionEnvelope getEnvelope();

   /** The envelope of a selection: its points, one a block of the sample. */
   interface SelectionEnvelope
   {
      EnvelopePoints getBlockPoints();
   }
}
