package unnamed;

/** The versions of the project file format: each with its version number and file extension. */
public enum ProjectFileFormat
{
   V1(1, DocumentType.DRAROVAN_PROJECT.getExtension());

   ProjectFileFormat(final int version, final String extension)
   {
      this.version = version;
      this.extension = extension;
   }

   /** The format new project files are written in. */
   public static ProjectFileFormat getCurrent()
   {
      return V1;
   }

   /** The format of the given version number, or null when this program does not know it. */
   public static ProjectFileFormat forVersion(final int version)
   {
      for(final ProjectFileFormat format : values())
         if(format.version == version)
            return format;
      return null;
   }

   public int getVersion()
   {
      return version;
   }

   public String getExtension()
   {
      return extension;
   }

   private final int version;
   private final String extension;
}
