package com.drarovan.base.async;

public interface CompletionListener extends ResultListener {

    void taskCompleted();

    @Override
    default void onSuccess(final Object value) {
        taskCompleted();
    }

}
