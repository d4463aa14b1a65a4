package com.drarovan.base.sound;

/**
 * Counts and finds the keys of the MIDI keyboard (0 to 127) from a start key on: all keys, the white ones or the black
 * ones.
 */
public final class KeyLayout
{
   private static final boolean[] BLACK = {false, true, false, true, false, false, true, false, true, false, true, false};

   private KeyLayout()
   {
   }

   public static boolean isBlackKey(final int key)
   {
      return BLACK[Math.floorMod(key, 12)];
   }

   /** The number of keys from the start key up to 127. */
   public static int chromaticKeyCount(final int startKey)
   {
      return startKey < 0 || startKey > 127 ? 0 : 128 - startKey;
   }

   /** The number of white keys from the start key up to 127. */
   public static int whiteKeyCount(final int startKey)
   {
      return count(startKey, false);
   }

   /** The number of black keys from the start key up to 127. */
   public static int blackKeyCount(final int startKey)
   {
      return count(startKey, true);
   }

   /** The index-th white key (0 the first) at or above the start key, or -1 if it lies beyond 127. */
   public static int whiteKeyNote(final int startKey, final int index)
   {
      return nth(startKey, index, false);
   }

   /** The index-th black key (0 the first) at or above the start key, or -1 if it lies beyond 127. */
   public static int blackKeyNote(final int startKey, final int index)
   {
      return nth(startKey, index, true);
   }

   private static int count(final int startKey, final boolean black)
   {
      int n = 0;
      for (int key = Math.max(0, startKey); key < 128; key++)
      {
         if (isBlackKey(key) == black)
         {
            n++;
         }
      }
      return n;
   }

   private static int nth(final int startKey, final int index, final boolean black)
   {
      if (index < 0)
      {
         return -1;
      }
      int n = 0;
      for (int key = Math.max(0, startKey); key < 128; key++)
      {
         if (isBlackKey(key) == black)
         {
            if (n == index)
            {
               return key;
            }
            n++;
         }
      }
      return -1;
   }
}
