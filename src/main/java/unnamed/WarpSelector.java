package unnamed;

/** Chooses how a clip's audio follows the tempo from what the clip is. */
public final class WarpSelector
{
   /** Clips shorter than this (in beats) are one-shots: stretching them would only smear their attack. */
   public static final double MIN_STRETCH_LENGTH = 1.0;

   private WarpSelector()
   {
   }

   /**
    * The warp mode for a clip of the given length (beats): a one-shot, or a clip too short to hold a beat, plays
    * raw (its markers only shown); anything longer is stretched between its markers.
    */
   public static WarpMode chooseMode(final double length, final boolean oneShot)
   {
      assert Checks.check(length >= 0.0);
      if (oneShot || length < MIN_STRETCH_LENGTH)
         return WarpMode.RAW;
      return WarpMode.STRETCH;
   }
}
