package unnamed;

import com.drarovan.base.async.TaskHandlerProvider;
import com.drarovan.base.async.UiDispatcher;

/**
 * The event-dispatch context that tasks report back to: a {@link UiDispatcher}, with the handler of parallel
 * tasks and whether it is a scoped (nested) context.
 */
public interface TaskContext extends UiDispatcher {

    public TaskHandlerProvider getParallelAsyncTaskHandler();

    public boolean isScoped();

}
