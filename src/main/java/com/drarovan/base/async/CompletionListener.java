package com.drarovan.base.async;

public interface CompletionListener extends ResultListener {

    void taskCompleted();

    /** Reports that the task could not be done, for the given reason. */
    default void taskFailed(final String reason) {
        onFailure(new Exception(reason));
    }

    @Override
    default void onSuccess(final Object value) {
        taskCompleted();
    }

}
