/*
 * Lets a caller block until an asynchronous task reports completion or failure, with no result
 * value carried. Both taskCompleted and onFailure release the same count-one latch, and onFailure
 * first keeps the exception so the await methods can rethrow it. Through the inherited defaults,
 * onSuccess leads to taskCompleted, and taskFailed wraps its reason in an Exception passed to
 * onFailure.
 */
package com.drarovan.base.async;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import unnamed.Assertions;
import unnamed.ThreadUtils;

public class WaitingAsyncTaskCompletedListener implements CompletionListener {

    private Exception error;

    @Override
    public void taskCompleted() {
        assert Assertions.check(this.error == null);
        this.latch.countDown();
        assert Assertions.verify(this.latch.getCount() == 0);
    }

    @Override
    public void onFailure(final Exception error) {
        assert Assertions.check(error != null);
        assert Assertions.check(this.error == null);
        this.error = error;
        this.latch.countDown();
        assert Assertions.verify(this.latch.getCount() == 0);
    }

    @SneakyThrows
    public void await() {
        assert Assertions.verify(this.latch.getCount() >= 0);
        // An interrupt while waiting is passed on to the caller unchanged.
        try {
            this.latch.await();
        } catch (final InterruptedException e) {
            throw e;
        }
        if (this.error != null) {
            throw this.error;
        }
    }

    public void awaitWithTimeout(final long time, final TimeUnit unit) {
        this.awaitWithTimeout(time, unit, true);
    }

    @SneakyThrows
    public void awaitWithTimeout(final long time, final TimeUnit unit, final boolean pumpEvents) {
        // On the UI thread, a request with pumpEvents set is issued again with pumpEvents set to
        // false.
        if (pumpEvents && ThreadUtils.isUiThread()) {
            this.awaitWithTimeout(time, unit, false);
            return;
        }
        assert Assertions.verify(this.latch.getCount() >= 0);
        try {
            if (!this.latch.await(time, unit)) {
                throw new WaitTimeoutException(time, unit);
            }
        } catch (final InterruptedException e) {
            throw e;
        }
        if (this.error != null) {
            throw this.error;
        }
    }

    private final CountDownLatch latch = new CountDownLatch(1);

}
