package com.drarovan.base.async;

/**
 * Learns when an asynchronous task (an export, say) is done or has failed: a {@link CompletionListener} under the
 * name that such tasks give it, so that a task may hand it on as one.
 */
public interface AsyncListener extends CompletionListener {
    /** The listener that tells the callback of the task's end: its success (with no result), or its failure. */
    static AsyncListener of(final AsyncCallback callback) {
        return new AsyncListener() {
            @Override
            public void taskCompleted() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(final Exception error) {
                callback.onFailure(error);
            }
        };
    }
}
