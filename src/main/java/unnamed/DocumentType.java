package unnamed;

/** The document types the application opens, with the file extension of each. */
public enum DocumentType
{
   DRAROVAN_PROJECT("drarovan-project", "Drarovan Studio Project");

   DocumentType(final String extension, final String displayName)
   {
      this.extension = extension;
      this.displayName = displayName;
   }

   public String getExtension()
   {
      return extension;
   }

   private final String extension;
   private final String displayName;
}
