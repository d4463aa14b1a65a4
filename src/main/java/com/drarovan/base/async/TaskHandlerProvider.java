package com.drarovan.base.async;

/**
 * Provides the task handler to use for an executor handle.
 */
public interface TaskHandlerProvider {

    /**
     * Chooses which handler runs tasks for the given executor handle.
     */
    AsyncTaskHandler handlerFor(final ExecutorHandle handle);

}
