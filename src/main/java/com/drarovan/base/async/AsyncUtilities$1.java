/*
 * Listener wrapper that moves a task's completion or failure onto a TaskContext's event-dispatch
 * thread. AsyncUtilities.inUiThread sets both fields before returning it.
 */
package com.drarovan.base.async;

import unnamed.TaskContext;

class AsyncUtilities$1 implements CompletionListener {
    TaskContext context;
    CompletionListener listener;

    @Override
    public void onFailure(final Exception error) {
        final TaskContext context = this.context;
        final CompletionListener listener = this.listener;
        // The call is always posted once. If the posted runnable finds itself off the dispatch
        // thread, it posts the listener call a second time instead of invoking it there.
        context.asyncExec(() -> {
            if (context.isEventDispatchThread())
                listener.onFailure(error);
            else
                context.asyncExec(() -> listener.onFailure(error));
        });
    }

    @Override
    public void taskCompleted() {
        final TaskContext context = this.context;
        final CompletionListener listener = this.listener;
        context.asyncExec(() -> {
            if (context.isEventDispatchThread())
                listener.taskCompleted();
            else
                context.asyncExec(listener::taskCompleted);
        });
    }
}
