package com.drarovan.base.async;

/** A {@link CompletionListener} under the name that the code waiting for a task knows it by. */
public interface WaitTaskListener extends CompletionListener {
}
