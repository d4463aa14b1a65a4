/*
 * Listener for an asynchronous outcome: a value on success, or an exception.
 */
package com.drarovan.base.async;

public interface ResultListener extends FailureListener, AsyncCallback {

    void onSuccess(final Object result);

}
