package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.iface.ContentReference;

import unnamed.ValueContext;
import unnamed.ValueListener3;

/**
 * The sample slot of an audio clip: the content a clip shows and plays (set with the clip's {@code setContent}), the
 * sample it holds. The model listeners hear when the slot is given another sample.
 */
public class SampleSlot implements ContentReference
{
   private SampleReference2 sample;
   private final List<ValueListener3> modelListeners = new ArrayList<>();

   protected SampleSlot(final SampleReference2 sample)
   {
      assert Checks.checkArgument(sample != null);
      this.sample = sample;
   }

   /** A slot holding the sample. */
   public static SampleSlot of(final SampleReference2 sample)
   {
      return new SampleSlot(sample);
   }

   public SampleReference2 getSample()
   {
      return sample;
   }

   /** Puts another sample in the slot; the model listeners hear it. */
   @SuppressWarnings("unchecked")
   public void setSample(final SampleReference2 newSample)
   {
      assert Checks.checkArgument(newSample != null);
      final SampleReference2 old = sample;
      if (old == newSample)
         return;
      sample = newSample;
      final ValueContext event = new ValueContext(this, "sample", old, newSample);
      for (final ValueListener3 listener : new ArrayList<>(modelListeners))
         listener.eventOccurred(event);
   }

   /** Tells the model listeners that the sample is to be read again (the slot keeps it). */
   @SuppressWarnings("unchecked")
   public void refresh()
   {
      final ValueContext event = new ValueContext(this, "sample", sample, sample);
      for (final ValueListener3 listener : new ArrayList<>(modelListeners))
         listener.eventOccurred(event);
   }

   public void addModelListener(final ValueListener3 listener)
   {
      modelListeners.add(listener);
   }

   public void removeModelListener(final ValueListener3 listener)
   {
      modelListeners.remove(listener);
   }

   @Override
   public String toString()
   {
      return "slot of " + sample;
   }
}
