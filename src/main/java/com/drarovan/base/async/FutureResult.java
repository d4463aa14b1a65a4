/*
 * Blocks waiting threads until one success value or failure arrives through the ResultListener
 * callbacks, using a count-one latch as the release signal. Either callback stores its outcome and
 * then counts the latch down. The await methods then either return the stored result or rethrow
 * the stored exception.
 */
package com.drarovan.base.async;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import unnamed.Assertions;
import unnamed.ThreadUtils;

public class FutureResult<T> implements ResultListener {

    @Override
    public void onSuccess(final Object result) {
        assert Assertions.check(this.result == null);
        assert Assertions.check(this.error == null);
        // The value is stored before countDown so that a thread released from await sees it.
        this.result = result;
        this.latch.countDown();
    }

    @Override
    public void onFailure(final Exception error) {
        assert Assertions.check(error != null);
        assert Assertions.check(this.error == null);
        this.error = error;
        this.latch.countDown();
    }

    @SneakyThrows
    public Object await() {
        // A failure that is already recorded is thrown without touching the latch.
        if (this.error != null) {
            throw this.error;
        }
        this.latch.await();
        if (this.error != null) {
            throw this.error;
        }
        return this.result;
    }

    public Object awaitWithTimeout(final long time, final TimeUnit unit) {
        return this.awaitWithTimeout(time, unit, true);
    }

    @SneakyThrows
    public Object awaitWithTimeout(final long time, final TimeUnit unit, final boolean pumpEvents) {
        if (pumpEvents && ThreadUtils.isUiThread()) {
            return this.awaitWithTimeout(time, unit, false);
        }
        // A false return means the time ran out before either callback fired.
        if (this.latch.await(time, unit)) {
            if (this.error != null) {
                throw this.error;
            }
            return this.result;
        }
        throw new WaitTimeoutException(time, unit);
    }

    private Object result = null;
    private Exception error = null;

    private final CountDownLatch latch = new CountDownLatch(1);

}
