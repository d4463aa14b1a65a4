package com.drarovan.base.sound;

/** Checks on the numbers that sound code passes around. */
public final class SoundUtil
{
   /** The number of MIDI keys (and of voice slots keyed by them). */
   public static final int KEY_COUNT = 128;

   private SoundUtil()
   {
   }

   /** Whether the index names one of the 128 MIDI keys, 0 to 127. */
   public static boolean isValid(final int index)
   {
      return index >= 0 && index < KEY_COUNT;
   }
}
