/*
 * Contract for running a keyed Callable that reports to a ResultListener, and for cancelling it by
 * key.
 */
package com.drarovan.base.async;

import java.util.concurrent.Callable;

public interface AsyncTaskHandler {

    void execute(final Object key, final Callable task, final ResultListener listener);

    void cancel(final Object key);

}
