package unnamed;

/** The kind of file of links to applications (see {@link ProgramFileType}). */
public final class ApplicationLinkFileType extends ProgramFileType
{
   private static final ApplicationLinkFileType INSTANCE = new ApplicationLinkFileType();

   private ApplicationLinkFileType()
   {
      super("application-link", "Application Link");
   }

   public static ApplicationLinkFileType instance()
   {
      return INSTANCE;
   }
}
