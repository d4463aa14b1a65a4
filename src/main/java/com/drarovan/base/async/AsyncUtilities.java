/*
 * Static helpers for wiring listeners together. Listeners can be adapted, redirected to the
 * dispatch thread, or merged, and a merge returns the other argument when one is null, so a single
 * listener is never wrapped. executeForEach links one per-item listener for each element into a
 * chain through their next field and starts only the head, leaving progression along the chain to
 * those listeners.
 */
package com.drarovan.base.async;

import java.util.Collection;

import unnamed.Assertions;
import unnamed.TaskContext;

public final class AsyncUtilities {

    private AsyncUtilities() {
    }

    public static Runnable toRunnable(final CompletionListener listener) {
        // A null listener maps to a null Runnable rather than a no-op.
        return listener == null ? null : listener::taskCompleted;
    }

    /** Hands the listener's completion or failure to the context's event-dispatch thread. */
    public static CompletionListener inUiThread(final TaskContext context, final CompletionListener listener) {
        final AsyncUtilities$1 result = new AsyncUtilities$1();
        result.context = context;
        result.listener = listener;
        return result;
    }

    public static CompletionListener combine(
            final CompletionListener listener1,
            final CompletionListener listener2
    ) {
        // If both arguments are null, the result is null.
        if (listener1 == null) return listener2;
        if (listener2 == null) return listener1;
        return new AsyncUtilities$3(listener1, listener2);
    }

    public static ResultListener combine(final ResultListener listener1, final ResultListener listener2) {
        if (listener1 == null) return listener2;
        if (listener2 == null) return listener1;
        // When both are CompletionListeners, the CompletionListener overload is used, so the
        // merged listener still passes on taskCompleted. Otherwise CompositeResultListener
        // forwards only onSuccess and onFailure.
        if (listener1 instanceof CompletionListener && listener2 instanceof CompletionListener) {
            return combine((CompletionListener)listener1, (CompletionListener)listener2);
        }
        return new CompositeResultListener(listener1, listener2);
    }

    public static void executeForEach(final Collection items, final ItemCallback callback) {
        assert Assertions.check(items != null);
        assert Assertions.check(callback != null);
        // An empty collection returns before any ItemCallback method is called.
        if (items.isEmpty()) {
            return;
        }
        AsyncUtilities$AsyncItemTaskCompletedListener headTask = null;
        AsyncUtilities$AsyncItemTaskCompletedListener prev = null;
        int index = 0;
        // For example, items a, b, c give listeners with indices 0, 1 and 2, linked a to b to c.
        // Only a is started below.
        for (final Object item : items) {
            final AsyncUtilities$AsyncItemTaskCompletedListener task = new AsyncUtilities$AsyncItemTaskCompletedListener(item, index,
                    callback);
            if (headTask == null) {
                headTask = task;
            }
            if (prev != null) {
                prev.next = task;
            }
            prev = task;
            ++index;
        }
        assert Assertions.check(headTask != null);
        headTask.start();
    }

}
