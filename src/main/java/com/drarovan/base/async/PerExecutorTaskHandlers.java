/*
 * Supplies one SerialAsyncTaskHandler per ExecutorHandle. Each handler is created lazily on the
 * first request and cached by handle identity, so all tasks sent through one handle share a single
 * per-key versioning table. Cached handlers are never removed.
 */
package com.drarovan.base.async;

import java.util.HashMap;
import java.util.Map;

import unnamed.Assertions;
import unnamed.TaskContext;

public class PerExecutorTaskHandlers implements TaskHandlerProvider {

    public PerExecutorTaskHandlers(final TaskContext context) {
        this.context = context;
    }

    public SerialAsyncTaskHandler getOrCreateHandler(final ExecutorHandle handle) {
        // The HashMap has no synchronization, so lookups are asserted to run on the dispatch
        // thread.
        assert Assertions.check(this.context.isEventDispatchThread());
        SerialAsyncTaskHandler handler = this.handlers.get(handle);
        if (handler == null) {
            handler = createHandler(this.context, handle);
            this.handlers.put(handle, handler);
        }
        assert Assertions.check(handler != null);
        return handler;
    }

    @Override
    public AsyncTaskHandler handlerFor(final ExecutorHandle handle) {
        return getOrCreateHandler(handle);
    }

    /**
     * Overridable factory, which lets subclasses supply a customized handler per executor.
     */
    protected SerialAsyncTaskHandler createHandler(final TaskContext context, final ExecutorHandle executor) {
        return new SerialAsyncTaskHandler(context, executor.getExecutor());
    }

    private final TaskContext context;
    private final Map<ExecutorHandle, SerialAsyncTaskHandler> handlers = new HashMap<>();

}
