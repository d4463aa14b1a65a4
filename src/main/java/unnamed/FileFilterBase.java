package unnamed;

/**
 * A filter of library files: run ({@link #execute()}), asked whether its file matches, and what it says about the
 * files of a folder, then finished.
 */
public abstract class FileFilterBase
{
   private boolean finished;

   protected FileFilterBase()
   {
   }

   /** Does the work the filter needs before it can answer. */
   public abstract void execute();

   public abstract boolean matchesFile();

   protected DirectoryMatchResult mapResult(final DirectoryMatchResult result)
   {
      return result;
   }

   /** Ends the filter (once). */
   public final void close()
   {
      if (!finished)
      {
         finished = true;
         finish();
      }
   }

   protected void finish()
   {
   }
}
