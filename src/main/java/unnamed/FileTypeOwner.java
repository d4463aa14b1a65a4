package unnamed;

/** The owner of a file type list. */
public interface FileTypeOwner extends OwnerModel
{
   /** How many file types the list may show at most. */
   int getMaxFileTypeCount();
}
