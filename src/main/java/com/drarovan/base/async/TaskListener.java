package com.drarovan.base.async;

/**
 * Learns how a task of the user (a paste, a drop, an insertion) ended: done, or failed with a reason. Every
 * {@link CompletionListener} is one; tasks that take a task listener tell it through the completion listener's terms.
 */
public interface TaskListener extends ResultListener {
}
