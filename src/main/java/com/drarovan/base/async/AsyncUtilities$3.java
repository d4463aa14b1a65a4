/*
 * Sends one completion or failure to two CompletionListeners, first then second. An exception
 * thrown by the first means the second is never called. AsyncUtilities.combine builds it only when
 * both arguments are non-null.
 */
package com.drarovan.base.async;

class AsyncUtilities$3 implements CompletionListener {
    final CompletionListener listener1;
    final CompletionListener listener2;

    AsyncUtilities$3(CompletionListener listener1, CompletionListener listener2) {
        this.listener1 = listener1;
        this.listener2 = listener2;
    }

    @Override
    public void onFailure(final Exception error) {
        this.listener1.onFailure(error);
        this.listener2.onFailure(error);
    }

    @Override
    public void taskCompleted() {
        this.listener1.taskCompleted();
        this.listener2.taskCompleted();
    }
}
