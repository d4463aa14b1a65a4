package unnamed;

import com.drarovan.base.async.UiDispatcher;

/** Runs tasks: their work off the event thread, their completion on it. */
public interface TaskHost extends UiDispatcher
{
   /** Runs the work on a background thread. */
   void executeInBackground(Runnable work);
}
