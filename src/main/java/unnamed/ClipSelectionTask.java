package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.TaskListener;
import com.drarovan.flt.document.core.master.ClipSelection;

/**
 * A task of the user that works on a selection of clips (a copy of the selected clips, a conversion of them): it says
 * whether it can be done now, and does its work on the selection; how it ended goes to the completion listener that it
 * was created with.
 */
public abstract class ClipSelectionTask
{
   protected ClipSelectionTask(final CompletionListener completionListener)
   {
      this.completionListener = completionListener;
   }

   /** Whether the task can be done now. */
   public abstract boolean isAvailable();

   /** Does the task's work on the selection; the listener learns how it ended. */
   public abstract void processSelection(ClipSelection selection, TaskListener listener);

   /**
    * Runs the task on the selection: an unavailable task fails at once, else it does its work and the completion
    * listener learns how it ended.
    */
   public void run(final ClipSelection selection)
   {
      assert Checks.check(selection != null);
      final Listener listener = new Listener(completionListener);
      if (!isAvailable())
      {
         listener.taskFailed("The task is not available");
         return;
      }
      processSelection(selection, listener);
   }

   /** The completion listener in the terms of both listener kinds that tasks are given. */
   private static final class Listener implements TaskListener, CompletionListener
   {
      Listener(final CompletionListener target)
      {
         this.target = target;
      }

      @Override
      public void taskCompleted()
      {
         if (target != null)
            target.taskCompleted();
      }

      @Override
      public void taskFailed(final String reason)
      {
         if (target != null)
            target.taskFailed(reason);
      }

      @Override
      public void onSuccess(final Object result)
      {
         taskCompleted();
      }

      @Override
      public void onFailure(final Exception error)
      {
         if (target != null)
            target.onFailure(error);
      }

      private final CompletionListener target;
   }

   private final CompletionListener completionListener;
}
