/*
 * Per-item work for AsyncUtilities.executeForEach. executeItem reports through its listener, the
 * other hooks default to no-ops, and onItemFailed defaults to true.
 */
package com.drarovan.base.async;

public interface ItemCallback {

    void executeItem(final Object item, final int index, final CompletionListener listener);

    default void onItemCompleted(final Object item, final int index) {}

    default boolean onItemFailed(final Object item, final int index, final Exception error) {
        return true;
    }

    default void onComplete() {}

}
