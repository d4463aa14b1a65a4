package com.drarovan.base.async;

/**
 * Learns when an asynchronous task (an export, say) is done or has failed: a {@link CompletionListener} under the
 * name that such tasks give it, so that a task may hand it on as one.
 */
public interface AsyncListener extends CompletionListener {
}
