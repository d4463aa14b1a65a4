/*
 * Runs keyed Callables on an Executor and delivers back on the dispatch thread only the newest
 * request for each key. The versions map is used only on the dispatch thread and holds an atomic
 * counter per key. execute increments it and captures the new number, and cancel increments it
 * without starting anything. The worker and deliverResult both compare the captured number with
 * the counter, so a result whose number is stale is dropped without calling its listener.
 */
package com.drarovan.base.async;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import unnamed.Assertions;
import unnamed.TaskContext;

public class SerialAsyncTaskHandler implements AsyncTaskHandler {

    public SerialAsyncTaskHandler(final TaskContext context, final Executor executor) {
        assert Assertions.verify(context != null);
        assert Assertions.verify(context.isEventDispatchThread());
        assert Assertions.assume(!context.isScoped());
        assert Assertions.verify(executor != null);
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void execute(final Object key, final Callable callable, final ResultListener listener) {
        assert Assertions.assume(key != null);
        assert Assertions.verify(callable != null);
        assert Assertions.check(listener != null);
        assert Assertions.verify(isOnUiThread());
        RequestVersion requestVersion = this.versions.get(key);
        // onRequestAdded fires only when the key has no entry. A cancelled key keeps its entry, so
        // a later execute reuses that entry without this hook.
        if (requestVersion == null) {
            requestVersion = new RequestVersion();
            this.versions.put(key, requestVersion);
            onRequestAdded();
        }
        assert Assertions.check(requestVersion != null);
        final RequestVersion current = requestVersion;
        // For example, the first execute for key k gets requestId 1. A second call before the
        // first delivers gets 2, so the first is skipped either before its callable runs or at
        // delivery.
        final int requestId = requestVersion.version.incrementAndGet();
        assert Assertions.check(requestVersion.version.get() == requestId);

        this.executor.execute(() -> {
            // This runs on a worker thread, which is why the counter is atomic. Checking here
            // avoids running callables that are already stale.
            if (current.version.get() != requestId) {
                // already canceled
                return;
            }
            // Only Exception is caught. An Error from the callable ends in the executor, and no
            // listener is called.
            try {
                final Object result = callable.call();
                // Both outcomes hop back to the dispatch thread, because the versions map and the
                // listener are only touched there.
                this.context.asyncExec(() -> deliverResult(key, result, null, listener, current, requestId));
            } catch (final Exception e) {
                this.context.asyncExec(() -> deliverResult(key, null, e, listener, current, requestId));
            }
        });
    }

    @Override
    public void cancel(final Object key) {
        assert Assertions.verify(key != null);
        assert Assertions.verify(isOnUiThread());
        final RequestVersion requestVersion = this.versions.get(key);
        if (requestVersion != null) {
            // The entry stays in the map and onRequestRemoved is not called; only the pending
            // request's checks now fail. For example, version 2 becomes 3, so requestId 2 is
            // dropped.
            requestVersion.version.incrementAndGet();
        }
    }

    protected void onRequestAdded() {
        assert Assertions.assume(isOnUiThread());
    }

    protected void onRequestRemoved() {
        assert Assertions.assume(isOnUiThread());
    }

    protected final boolean isOnUiThread() {
        return this.context.isEventDispatchThread();
    }

    private void deliverResult(
            final Object key,
            final Object result,
            final Exception error,
            final ResultListener listener,
            final RequestVersion current,
            final int requestId
    ) {
        assert Assertions.assume(isOnUiThread());
        assert Assertions.assume(key != null);
        // Exactly one of result and error is expected, so a callable returning null fails this
        // check when assertions are on.
        assert Assertions.check((result == null) != (error == null));
        assert Assertions.check(listener != null);
        assert Assertions.assume(current != null);

        // This is checked again because cancel or a newer execute may have run between the
        // callable finishing and this delivery.
        if (current.version.get() != requestId) {
            return;
        }
        final RequestVersion latest = this.versions.get(key);
        assert Assertions.verify(current == latest);
        // With assertions off, a missing or different entry still stops delivery instead of
        // removing another request's entry.
        if (current != latest) {
            return;
        }
        // The key is removed before the listener runs. A listener that calls execute again with
        // this key therefore gets a fresh RequestVersion and triggers onRequestAdded.
        this.versions.remove(key);
        onRequestRemoved();
        if (error != null) {
            listener.onFailure(error);
        } else {
            listener.onSuccess(result);
        }
    }

    private final TaskContext context;
    public final Executor executor;
    private final Map<Object, RequestVersion> versions = new HashMap<>();

}
