package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A document that lives in a file: set up with how its file is reached, its name and its path, and registered among
 * the open documents once set up.
 */
public abstract class DocumentBase extends com.drarovan.flt.document.core.master.Project
{
   private static final List<DocumentBase> openDocuments = new CopyOnWriteArrayList<>();

   protected DocumentBase()
   {
   }

   protected void init(final FileAccess fileAccess, final String name, final String path)
   {
      assert !initialized : "document set up twice";
      this.fileAccess = fileAccess;
      setName(name);
      this.path = path;
      if(path != null)
         setFile(new File(path));
   }

   /** Adds the document to the open documents. */
   protected void registerDocument()
   {
      if(!openDocuments.contains(this))
         openDocuments.add(this);
   }

   /** Ends the set-up: the document counts as saved in its file. */
   public void finishSetup()
   {
      initialized = true;
      setOpen(true);
      markSaved();
   }

   public boolean isInitialized()
   {
      return initialized;
   }

   @Override
   public boolean isReadOnly()
   {
      return fileAccess != null && !fileAccess.canWrite();
   }

   public void setPath(final String path)
   {
      this.path = path;
      setFile(path == null ? null : new File(path));
   }

   @Override
   public void close()
   {
      super.close();
      openDocuments.remove(this);
   }

   public abstract FileCategory getCategory();

   public abstract IconSet getIconSet();

   public abstract DocumentType getDocumentType();

   private FileAccess fileAccess;
   private String path;
   private boolean initialized;
}
