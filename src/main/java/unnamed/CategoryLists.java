package unnamed;

/**
 * The categories that the save dialogs offer to choose from for the files they save to the library.
 */
public final class CategoryLists
{
   /**
    * The class only holds constants, and the private constructor keeps it from being instantiated.
    */
   private CategoryLists()
   {
   }

   /** The categories offered for audio loops and samples: the instrument or role of the sound. */
   public static final String[] DEFAULT =
      new String[]{"Bass", "Drums", "Percussion", "Guitar", "Keys", "Piano", "Organ", "Synth", "Lead", "Pad", "Strings",
         "Brass", "Winds", "Vocals", "FX", "Ambient", "Other"};
}
