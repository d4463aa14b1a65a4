/*
 * Holds every insertion setting from the constructor unchanged until run. Run opens an
 * insert-samples edit named "Insert Samples" on the instrument. Only when that edit begins does it
 * insert the dropped samples as zones and commit.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneAxis;

/** Inserts dropped samples as zones of a multisample, after its selected zones, on the document's queue. */
public class InsertSamplesTask implements Runnable
{
   private final MultisampleInstrument instrument;
   private final SampleDropData samples;
   private final ZoneGroup group;
   private final int index;
   /**
    * Used twice: it sets the edit's root key and is passed to the insertion itself.
    */
   private final int rootKey;
   private final int keySpan;
   private final boolean stackKeys;
   private final boolean splitVelocity;
   private final ZoneAxis axis;
   private final boolean roundRobin;

   public InsertSamplesTask(final MultisampleInstrument instrument, final SampleDropData samples,
      final ZoneGroup group, final int index, final int rootKey, final int keySpan, final boolean stackKeys,
      final boolean splitVelocity, final ZoneAxis axis, final boolean roundRobin)
   {
      this.instrument = instrument;
      this.samples = samples;
      this.group = group;
      this.index = index;
      this.rootKey = rootKey;
      this.keySpan = keySpan;
      this.stackKeys = stackKeys;
      this.splitVelocity = splitVelocity;
      this.axis = axis;
      this.roundRobin = roundRobin;
   }

   @Override
   public void run()
   {
      final InsertSamplesEdit edit = new InsertSamplesEdit(instrument, rootKey);
      // If begin returns false the samples are not inserted and commit is skipped.
      if (edit.begin(instrument, "Insert Samples"))
      {
         // The samples are taken from the drop data at run time, not at construction; all settings
         // and the task itself go to the instrument as given.
         instrument.insertZonesInternal(samples.getSamples(), group, index, rootKey, keySpan, stackKeys,
            splitVelocity, axis, roundRobin, this);
         edit.commit();
      }
   }
}
