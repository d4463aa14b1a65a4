package unnamed;

/**
 * The preset bank file kind. A preset of a bank is addressed as an entry of the bank file named by its index
 * ({@code "3"} or {@code "3/Piano"}); its samples as the entries {@code "samples/<name>"}.
 */
public final class PresetFormat extends FileMetadata
{
   private static final PresetFormat INSTANCE = new PresetFormat();

   private PresetFormat()
   {
   }

   public static PresetFormat instance()
   {
      return INSTANCE;
   }

   /** The index of the preset that the entry name addresses; -1 when it addresses none. */
   public int indexOfPreset(final String entryName)
   {
      if (entryName == null)
         return -1;
      final int end = entryName.indexOf('/');
      final String index = end < 0 ? entryName : entryName.substring(0, end);
      if (index.isEmpty() || !index.chars().allMatch(Character::isDigit))
         return -1;
      try
      {
         return Integer.parseInt(index);
      }
      catch (final NumberFormatException e)
      {
         return -1;
      }
   }

   /** The entry of the bank file that holds the sample's data. */
   public String getSamplePath(final PresetSample sample)
   {
      return "samples/" + sample.getName();
   }

   @Override
   public String[] getSupportedFileExtensions()
   {
      return new String[] {"sf2"};
   }

   @Override
   public String[] getMimeTypes()
   {
      return new String[] {"audio/x-soundfont"};
   }

   @Override
   public String getName()
   {
      return "Preset Bank";
   }
}
