package unnamed;

/** The kind of file of automation clips saved to the library (see {@link ProgramFileType}). */
public final class AutomationFileTypes extends ProgramFileType
{
   private static final AutomationFileTypes DEFAULT = new AutomationFileTypes();

   private AutomationFileTypes()
   {
      super("automation-clip", "Automation Clip");
   }

   /** The kind of file automation clips are saved as (registered with {@link FileMetadata}). */
   public static AutomationFileTypes getDefault()
   {
      FileMetadata.register(DEFAULT);
      return DEFAULT;
   }

   /** The extension the files are written with. */
   public String getExtension()
   {
      return getDefaultExtension();
   }
}
