/*
 * Base for task handlers that work on one object type in a document's context. configure records
 * that type from the task's target. handle then finds a matching object and runs the subclass's
 * task on it, cancelling when there is no document or no match.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.Lookup;

public abstract class SimpleTaskRunner extends AbstractTaskRunner implements TaskHandler {
   protected SimpleTaskRunner() {}

   protected final void configure(TaskDescriptor onlyTask) {
      super.configure(onlyTask);
      setTargetType(onlyTask.getTarget().getType());
   }

   @Override
   public void handle(TaskController controller,TaskContext task) {
      Document scope = task.getDocument();
      ChangeEvent changeEvent = scope != null?(ChangeEvent)Lookup.find(scope.getContext().getObjects(),targetType):null;
      // Cancelling here means createTask is never called with a null change event.
      if (changeEvent == null) controller.cancel(); else createTask(changeEvent).run(controller);
   }

   protected abstract Task createTask(ChangeEvent changeEvent);
}
