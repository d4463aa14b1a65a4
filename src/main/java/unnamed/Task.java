package unnamed;

import java.util.function.Consumer;

/**
 * A unit of work shown to the user while it runs: a label and a category, a localized description
 * ({@link #describe}) with arguments ({@link #collectArgs}), the work ({@link #run}) and what follows it
 * ({@link #onComplete}).
 */
public abstract class Task implements Runnable
{
   protected Task(final String label, final String category)
   {
      this.label = label;
      this.category = category;
   }

   /** Tells the visitor the localization key of the task's description. */
   protected void describe(final TaskVisitor s)
   {
   }

   /** Adds the arguments of the task's description, in order. */
   protected void collectArgs(final Consumer args)
   {
   }

   /** Called once the work is done. */
   protected void onComplete()
   {
   }

   /** Runs the task under the controller: nothing when it was cancelled; else the work, then its completion. */
   public void run(final TaskController controller)
   {
      if(controller.isCancelled())
         return;
      try
      {
         run();
         onComplete();
      }
      finally
      {
         controller.finished();
      }
   }

   private final String label;
   private final String category;
}
