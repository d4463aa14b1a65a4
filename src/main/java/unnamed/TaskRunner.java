package unnamed;

import com.drarovan.base.async.ResultListener;

/**
 * Runs the tasks of one operation within their task group: a task built with a runner ({@link BaseTask}'s runner
 * constructor) is handed to it instead of being started on a task host.
 */
public interface TaskRunner
{
   /** Runs the task; the listener learns when its work is done, or why it failed. */
   void runTask(BaseTask task, ResultListener listener);
}
