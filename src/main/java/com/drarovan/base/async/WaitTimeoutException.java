/*
 * Checked exception for an expired wait that records the limit. For example, 5 with SECONDS gives
 * "Task did not complete within timeout of 5 SECONDS".
 */
package com.drarovan.base.async;

import java.util.concurrent.TimeUnit;

public class WaitTimeoutException extends Exception {

    private final long timeout;
    private final TimeUnit unit;

    public WaitTimeoutException(final long timeout, final TimeUnit unit) {
        super("Task did not complete within timeout of " + timeout + " " + unit);
        this.timeout = timeout;
        this.unit = unit;
    }

}
