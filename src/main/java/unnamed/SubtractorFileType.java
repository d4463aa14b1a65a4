package unnamed;

/** The kind of file of presets of the Subtractor device (see {@link ProgramFileType}). */
public final class SubtractorFileType extends ProgramFileType
{
   private static final SubtractorFileType INSTANCE = new SubtractorFileType();

   private SubtractorFileType()
   {
      super("subtractor", "Subtractor");
   }

   public static SubtractorFileType getInstance()
   {
      return INSTANCE;
   }
}
