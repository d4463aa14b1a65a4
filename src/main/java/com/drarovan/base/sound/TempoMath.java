package com.drarovan.base.sound;

/**
 * Conversions between time and beats at a tempo.
 */
public final class TempoMath
{
   private TempoMath()
   {
   }

   /**
    * @param seconds A time in seconds
    * @param tempo Tempo in beats per minute
    * @return The time in beats
    */
   public static double secondsToBeats(final double seconds, final double tempo)
   {
      return seconds * tempo / 60.0;
   }

   /**
    * @param beats A time in beats
    * @param tempo Tempo in beats per minute
    * @return The time in seconds
    */
   public static double beatsToSeconds(final double beats, final double tempo)
   {
      assert tempo > 0;
      return beats * 60.0 / tempo;
   }
}
