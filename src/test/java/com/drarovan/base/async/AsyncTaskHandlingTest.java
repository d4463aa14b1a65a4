/*
 * Tests the async task handlers against a task context whose event-dispatch thread is a
 * single-thread executor, while task work runs on a two-thread pool. One test checks that a
 * per-executor serial handler delivers only the latest request of a key, and sends failures to
 * their own listener. The other checks that a listener wrapped with inUiThread is called on the
 * event thread. Work meant for the event thread is submitted there and awaited for up to five
 * seconds.
 */
package com.drarovan.base.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import unnamed.TaskContext;

class AsyncTaskHandlingTest {

    /** An event-dispatch thread, as the program's task context gives one. */
    private final ExecutorService eventThread = Executors.newSingleThreadExecutor();
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    private final TaskContext context = new TaskContext() {
        // This initializer runs when the anonymous context is created, after eventThread, which is
        // declared earlier, has been set. It finds the event thread once by running a task on it,
        // and isEventDispatchThread compares against that thread.
        private final Thread thread = submit(Thread::currentThread);

        @Override
        public void asyncExec(final Runnable command) {
            eventThread.execute(command);
        }

        @Override
        public boolean isEventDispatchThread() {
            return Thread.currentThread() == thread;
        }

        @Override
        public TaskHandlerProvider getParallelAsyncTaskHandler() {
            // No parallel handler provider is given; the tests build PerExecutorTaskHandlers
            // directly instead.
            return null;
        }

        @Override
        public boolean isScoped() {
            return false;
        }
    };

    /**
     * Both executors are stopped after each test so their threads do not outlive it.
     */
    @AfterEach
    void stop() {
        eventThread.shutdownNow();
        workers.shutdownNow();
    }

    private <T> T submit(final java.util.concurrent.Callable<T> task) {
        try {
            // Waits up to five seconds for the task; any failure, a timeout included, is rethrown
            // unchecked, so lambdas and field initializers can call this method.
            return eventThread.submit(task).get(5, TimeUnit.SECONDS);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void tasksRunPerExecutorAndOnlyTheLatestRequestOfAKeyIsDelivered() {
        final ExecutorHandle executor = new ExecutorHandle(workers);
        final PerExecutorTaskHandlers handlers = new PerExecutorTaskHandlers(context);
        final List<Object> delivered = new ArrayList<>();
        final FutureResult latest = new FutureResult();
        final FutureResult failure = new FutureResult();
        // The handler is created and fed with requests on the event thread.
        submit(() -> {
            final SerialAsyncTaskHandler handler = handlers.getOrCreateHandler(executor);
            // After getOrCreateHandler, handlerFor returns that same handler for the executor.
            assertSame(handler, handlers.handlerFor(executor));
            final ResultListener record = new ResultListener() {
                @Override
                public void onSuccess(final Object result) {
                    assertTrue(context.isEventDispatchThread());
                    delivered.add(result);
                }

                @Override
                public void onFailure(final Exception error) {
                    delivered.add(error);
                }
            };
            // Both requests use the same key, so the second replaces the first and outdated never
            // reaches record; combine passes the result to both record and latest.
            handler.execute("key", () -> "outdated", record);
            handler.execute("key", () -> "current", AsyncUtilities.combine(record, latest));
            // The throwing task, under a different key, reaches only failure's onFailure.
            handler.execute("other", () -> { throw new IllegalStateException("broken"); }, failure);
            return null;
        });
        assertEquals("current", latest.awaitWithTimeout(5, TimeUnit.SECONDS, false));
        // delivered is read on the event thread, the same thread on which record appends to it.
        assertEquals(List.of("current"), submit(() -> List.copyOf(delivered)));
        // awaitWithTimeout rethrows the task's own exception, type and message unchanged.
        final IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> failure.awaitWithTimeout(5, TimeUnit.SECONDS, false));
        assertEquals("broken", error.getMessage());
    }

    @Test
    void completionIsHandedToTheEventThread() {
        final WaitingAsyncTaskCompletedListener waiting = new WaitingAsyncTaskCompletedListener();
        final List<Boolean> onEventThread = new ArrayList<>();
        final CompletionListener handed = AsyncUtilities.inUiThread(context, AsyncUtilities.combine(
                new CompletionListener() {
                    @Override
                    public void taskCompleted() {
                        onEventThread.add(context.isEventDispatchThread());
                    }

                    @Override
                    public void onFailure(final Exception error) {
                    }
                }, waiting));
        // taskCompleted is called on a worker thread, and inUiThread hands it on to the event
        // thread.
        workers.execute(handed::taskCompleted);
        waiting.awaitWithTimeout(5, TimeUnit.SECONDS, false);
        assertEquals(List.of(true), onEventThread);
        // A waiting listener that is never completed throws WaitTimeoutException once its 10
        // milliseconds run out.
        assertThrows(WaitTimeoutException.class,
                () -> new WaitingAsyncTaskCompletedListener().awaitWithTimeout(10, TimeUnit.MILLISECONDS, false));
    }
}
