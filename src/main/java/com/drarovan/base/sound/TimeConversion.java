package com.drarovan.base.sound;

/** Converts musical lengths to times. */
public final class TimeConversion
{
   private TimeConversion()
   {
   }

   /**
    * @param beats A length in quarter-note beats
    * @param tempo Tempo in beats per minute
    * @return The length in seconds
    */
   public static double toDuration(final double beats, final double tempo)
   {
      return TempoMath.beatsToSeconds(beats, tempo);
   }
}
