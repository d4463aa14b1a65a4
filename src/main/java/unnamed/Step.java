package unnamed;

/**
 * One step of a search over the files of a folder (a filter that may need work, such as reading metadata, before it
 * knows its answer): started, asked whether it is complete and how it matches the folder's files, then finished.
 */
public abstract class Step
{
   private boolean complete;
   private boolean finished;
   private FileMatch match = FileMatch.MATCHES_SOME_FILES_IN_DIRECTORY;

   protected Step()
   {
   }

   /** Starts the work of the step (none by default). */
   public void start()
   {
   }

   /** Whether the step has its answer (once complete, it stays so). */
   public final boolean isComplete()
   {
      if (!complete)
         complete = checkComplete();
      return complete;
   }

   protected abstract boolean checkComplete();

   /** How the step matches the files (while incomplete, its best knowledge so far). */
   public final FileMatch getMatch()
   {
      match = computeMatch(match);
      return match;
   }

   /** The match, given the one computed before. */
   protected abstract FileMatch computeMatch(FileMatch status);

   /** Ends the step and releases what it holds (once). */
   public final void finish()
   {
      if (!finished)
      {
         finished = true;
         onFinish();
      }
   }

   protected void onFinish()
   {
   }
}
