package com.drarovan.base.sound;

/**
 * Names of MIDI keys as the program shows them: sharps, and middle C (key 60) in octave 3.
 */
public final class NoteNames
{
   private static final String[] NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

   /** The octave that key 0 lies in. */
   private static final int LOWEST_OCTAVE = -2;

   private NoteNames()
   {
   }

   /**
    * @param key A MIDI key, 0 to 127
    * @param withOctave Whether the octave is part of the name ("C3" rather than "C")
    */
   public static String noteName(final int key, final boolean withOctave)
   {
      final int pitchClass = Math.floorMod(key, 12);
      if (!withOctave)
      {
         return NAMES[pitchClass];
      }
      return NAMES[pitchClass] + (Math.floorDiv(key, 12) + LOWEST_OCTAVE);
   }

   /**
    * The name of the key nearest to a frequency.
    *
    * @param frequency Frequency in Hz
    * @param withOctave Whether the octave is part of the name
    * @return The name, or an empty text for a frequency that is not positive (no pitch)
    */
   public static String getNoteName(final double frequency, final boolean withOctave)
   {
      if (!(frequency > 0))
      {
         return "";
      }
      return noteName((int) Math.round(PitchUtils.frequencyToPitch(frequency)), withOctave);
   }

   /**
    * @param semitones An interval in semitones
    * @return The frequency ratio of the interval (2 for an octave up)
    */
   public static double pitchRatio(final double semitones)
   {
      return Math.pow(2.0, semitones / 12.0);
   }
}
