package unnamed;

/** What holds the content chosen for a resource (the file chooser entry it was loaded from). */
public interface ContentHolder
{
   /** The content chosen, or null. */
   Object getContent();

   void setContent(FileChooser content);
}
