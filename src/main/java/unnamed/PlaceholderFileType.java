package unnamed;

/** The kind of file of placeholders (items whose content is missing) (see {@link ProgramFileType}). */
public final class PlaceholderFileType extends ProgramFileType
{
   private static final PlaceholderFileType INSTANCE = new PlaceholderFileType();

   private PlaceholderFileType()
   {
      super("placeholder", "Placeholder");
   }

   public static PlaceholderFileType getInstance()
   {
      return INSTANCE;
   }
}
