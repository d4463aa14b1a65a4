/*
 * Failure callback with a helper that wraps a message in an AsyncException.
 */
package com.drarovan.base.async;

public interface FailureListener {

    void onFailure(final Exception error);

    default void failWithMessage(final String message) {
        onFailure(new AsyncException(message));
    }

}
