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

    /**
     * The document whose work this context runs (a task run for a document finds its objects there), or {@code null}
     * for a context that serves no one document, as the event-dispatch contexts of the application.
     */
    default com.drarovan.flt.document.core.master.Document getDocument() {
        return null;
    }
}
