/*
 * Holds an immutable channel count and sample rate, refusing counts below one and rates that are
 * not positive, and compares formats by both values, so equal formats hash alike and print as, for
 * example, "2 ch, 44100.0 Hz".
 */
package com.drarovan.samplefile;

/** The format of a sample's audio: how many channels and how many sample frames per second. */
public final class SampleFormat
{
   private final int channelCount;
   private final double sampleRate;

   public SampleFormat(final int channelCount, final double sampleRate)
   {
      if (channelCount < 1)
         throw new IllegalArgumentException("channel count " + channelCount);
      // The negated test also refuses NaN.
      if (!(sampleRate > 0.0))
         throw new IllegalArgumentException("sample rate " + sampleRate);
      this.channelCount = channelCount;
      this.sampleRate = sampleRate;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof SampleFormat f && f.channelCount == channelCount && f.sampleRate == sampleRate;
   }

   @Override
   public int hashCode()
   {
      return 31 * channelCount + Double.hashCode(sampleRate);
   }

   @Override
   public String toString()
   {
      return channelCount + " ch, " + sampleRate + " Hz";
   }
}
