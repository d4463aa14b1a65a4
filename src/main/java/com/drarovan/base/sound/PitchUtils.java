package com.drarovan.base.sound;

/**
 * Conversions between frequencies and pitches (MIDI note numbers, A4 = 69 = 440 Hz).
 */
public final class PitchUtils
{
   public static final double A4_FREQUENCY = 440.0;
   public static final double A4_PITCH = 69.0;

   private PitchUtils()
   {
   }

   /**
    * @param frequency Frequency in Hz
    * @return The pitch in semitones (MIDI note number, fractional), or 0 for a frequency that is not positive
    *         (no pitch detected)
    */
   public static double frequencyToPitch(final double frequency)
   {
      if (!(frequency > 0) || Double.isInfinite(frequency))
      {
         return 0.0;
      }
      return A4_PITCH + 12.0 * Math.log(frequency / A4_FREQUENCY) / Math.log(2.0);
   }
}
