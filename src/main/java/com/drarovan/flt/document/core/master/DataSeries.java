package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.ToneData;

/**
 * Columns of per-frame analysis values: times, durations, strengths, confidences, packed data (4 bytes a
 * frame, may be empty), weights and a last value column. The columns are set once and then locked.
 */
public abstract class DataSeries implements ToneData
{
   protected DataSeries()
   {
   }

   protected final void setColumns(final DoubleArrays times, final DoubleArrays durations, final DoubleArrays strengths,
                                   final DoubleArrays confidences, final ByteArrays packedData, final DoubleArrays weights,
                                   final DoubleArrays analyzedBpm)
   {
      if (locked)
      {
         throw new IllegalStateException("The columns of " + getClass().getSimpleName() + " are locked");
      }
      this.times = times;
      this.durations = durations;
      this.strengths = strengths;
      this.confidences = confidences;
      this.packedData = packedData;
      this.weights = weights;
      this.analyzedBpm = analyzedBpm;
   }

   /** Makes the columns final: a later {@link #setColumns} fails. */
   protected final void lockAll()
   {
      locked = true;
   }

   /** @return The columns, in the order {@link #setColumns} takes them */
   public Object[] getColumns()
   {
      return new Object[] { times, durations, strengths, confidences, packedData, weights, analyzedBpm };
   }

   public DoubleArrays getTimes()
   {
      return times;
   }

   public DoubleArrays getDurations()
   {
      return durations;
   }

   public DoubleArrays getStrengths()
   {
      return strengths;
   }

   public DoubleArrays getConfidences()
   {
      return confidences;
   }

   public DoubleArrays getAnalyzedBpm()
   {
      return analyzedBpm;
   }

   /** The start times (seconds) of the frames: {@link #getTimes()} under the name the waveform views use. */
   public DoubleArrays getStartTimes()
   {
      return times;
   }

   /** The pitch (MIDI note) of each frame: the strengths column. */
   public DoubleArrays getPitches()
   {
      return strengths;
   }

   /** The pitches of a second voice per frame; this series keeps one voice, so it has none (null). */
   public DoubleArrays getSecondaryPitches()
   {
      return null;
   }

   protected DoubleArrays times;
   protected DoubleArrays durations;
   protected DoubleArrays strengths;
   protected DoubleArrays confidences;
   protected ByteArrays packedData;
   protected DoubleArrays weights;
   protected DoubleArrays analyzedBpm;
   private boolean locked;
}
