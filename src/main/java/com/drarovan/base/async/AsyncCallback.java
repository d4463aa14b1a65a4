package com.drarovan.base.async;

/**
 * Receives the outcome of an asynchronous operation. Every {@link ResultListener} is one.
 */
public interface AsyncCallback {
    void onSuccess(final Object result);

    void onFailure(final Exception error);

    /** Reports the result of the operation. */
    default void complete(final Object result) {
        onSuccess(result);
    }
}
