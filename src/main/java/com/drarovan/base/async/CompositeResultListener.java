/*
 * Sends one success or failure to two ResultListeners, first then second, with the same value. A
 * throw from the first skips the second. combine uses it when the two arguments are not both
 * CompletionListeners.
 */
package com.drarovan.base.async;

class CompositeResultListener implements ResultListener {
    final ResultListener listener1;
    final ResultListener listener2;

    CompositeResultListener(ResultListener listener1, ResultListener listener2) {
        this.listener1 = listener1;
        this.listener2 = listener2;
    }

    @Override
    public void onFailure(final Exception error) {
        this.listener1.onFailure(error);
        this.listener2.onFailure(error);
    }

    @Override
    public void onSuccess(final Object result) {
        this.listener1.onSuccess(result);
        this.listener2.onSuccess(result);
    }
}
