package com.drarovan.base.sound;

/**
 * Arithmetic on beats and tempo.
 */
public final class BeatMath
{
   private BeatMath()
   {
   }

   /** The length (in seconds) that the number of beats takes at the tempo (beats per minute). */
   public static double lengthForMeasures(final double beats, final double bpm)
   {
      assert bpm > 0.0 : "tempo must be positive: " + bpm;
      return beats * 60.0 / bpm;
   }
}
