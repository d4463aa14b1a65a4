/*
 * Wraps an Executor and sends keyed tasks to the handler that the TaskContext from
 * ContextHolder.get() returns for this handle. No equals or hashCode is overridden, so handles act
 * as map keys by identity. Two handles over the same executor therefore get separate handlers and
 * separate key tables.
 */
package com.drarovan.base.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import unnamed.Assertions;
import unnamed.ContextHolder;
import unnamed.TaskContext;

/**
 * Handle to an executor.
 */
public class ExecutorHandle {

    private final Executor executor;

    public ExecutorHandle(final Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The context is looked up on every call, so execute and cancel reach the same handler only
     * when both run against the same context.
     */
    public void execute(final Object key, final Callable task, final ResultListener listener) {
        final TaskContext context = ContextHolder.get();
        assert Assertions.assume(context != null);
        context.getParallelAsyncTaskHandler().handlerFor(this).execute(key, task, listener);
    }

    public void cancel(final Object key) {
        final TaskContext context = ContextHolder.get();
        assert Assertions.verify(context != null);
        context.getParallelAsyncTaskHandler().handlerFor(this).cancel(key);
    }

}
