package unnamed;

/** A document stored as a project file. */
public interface ProjectFile
{
   FileCategory getCategory();

   DocumentType getDocumentType();
}
