package unnamed;

/** The kind of file of applications (see {@link ProgramFileType}). */
public final class ApplicationFileType extends ProgramFileType
{
   private static final ApplicationFileType INSTANCE = new ApplicationFileType();

   private ApplicationFileType()
   {
      super("application", "Application");
   }

   public static ApplicationFileType instance()
   {
      return INSTANCE;
   }
}
