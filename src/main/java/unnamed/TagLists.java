package unnamed;

/**
 * The tags that the save dialogs offer to choose from for the kinds of files they save.
 */
public final class TagLists
{
   private TagLists()
   {
   }

   /** The tags offered for automation clips: the shape and the character of the movement. */
   public static final String[] DEFAULT =
      new String[]{"rise", "fall", "ramp", "sweep", "pulse", "step", "smooth", "random", "rhythmic", "slow", "fast",
         "subtle", "extreme", "volume", "filter", "pan"};
}
