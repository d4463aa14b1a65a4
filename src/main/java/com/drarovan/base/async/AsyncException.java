/*
 * Checked exception that carries only a message, built by FailureListener.failWithMessage.
 */
package com.drarovan.base.async;

public class AsyncException extends Exception {

    public AsyncException(final String message) {
        super(message);
    }

}
