/*
 * Runs items one at a time as a linked chain: start hands one item to the callback with this
 * listener, and when that item completes, or fails and the callback allows it, the next link
 * starts, while the last link reports overall completion.
 */
package com.drarovan.base.async;

class AsyncUtilities$AsyncItemTaskCompletedListener implements CompletionListener {
    private final Object item;
    private final int index;
    private final ItemCallback callback;
    /**
     * Null marks the last item in the chain.
     */
    AsyncUtilities$AsyncItemTaskCompletedListener next;

    public AsyncUtilities$AsyncItemTaskCompletedListener(
            final Object item,
            final int index,
            final ItemCallback callback
    ) {
        this.item = item;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onFailure(final Exception error) {
        final boolean proceed = this.callback.onItemFailed(this.item, this.index, error);
        // False stops the chain, so onComplete is not called.
        if (proceed) {
            this.notifyNext();
        }
    }

    @Override
    public void taskCompleted() {
        this.callback.onItemCompleted(this.item, this.index);
        this.notifyNext();
    }

    private void notifyNext() {
        if (this.next != null) {
            this.next.start();
        } else {
            this.callback.onComplete();
        }
    }

    final void start() {
        this.callback.executeItem(this.item, this.index, this);
    }
}
