package unnamed;

/** Handles a task run in a context: does the work, or cancels the run through its controller. */
public interface TaskHandler
{
   void handle(TaskController controller, TaskContext task);
}
