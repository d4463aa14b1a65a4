package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

/**
 * A selection in a sample: the sample it is made in, the amplitude envelope drawn over it, and the items (slices) it
 * selects from the first index to the last.
 */
public interface SampleSelection
{
   SampleReference2 getClip();

   SelectionEnvelope getEnvelope();

   /** The items (slices) that the selection is made of. */
   java.util.List<SampleSlot> getItems();

   /** How the selected items are played: each by its key, or by the select knob. */
   SelectionMode getMode();

   /** The index of the first selected item. */
   int getFirstIndex();

   /** The index of the last selected item. */
   int getLastIndex();

   /** The key that plays the item, or -1. */
   int keyOf(SampleSlot item);

   /** The envelope of a selection: its points, one a block of the sample. */
   interface SelectionEnvelope
   {
      EnvelopePoints getBlockPoints();
   }
}
