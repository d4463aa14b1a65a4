/*
 * Abstraction for posting work to a UI event thread and for asking whether the caller is on it.
 */
package com.drarovan.base.async;

public interface UiDispatcher {

    public void asyncExec(final Runnable command);

    public boolean isEventDispatchThread();

}
