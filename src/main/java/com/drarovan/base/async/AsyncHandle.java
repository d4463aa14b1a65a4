package com.drarovan.base.async;

/** A handle on an asynchronous task: it is told when the task completed or failed. */
public interface AsyncHandle extends CompletionListener
{
}
