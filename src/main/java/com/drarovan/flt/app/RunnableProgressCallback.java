/*
 * Handles each item of an async batch by calling the controller's progress step for it, and runs
 * the given runnable on completion. Each item is cast to a panel context and passed together with
 * the stored child window and the completion listener, so the controller decides when that item
 * counts as done.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ItemCallback;

import java.util.Objects;

import unnamed.PanelContext;
import unnamed.ChildWindow;

class RunnableProgressCallback implements ItemCallback
  {
    RunnableProgressCallback(final AppController owner, final ChildWindow window, final Runnable runnable) {
      this.document = window;
      this.runnable = runnable;
      Objects.requireNonNull(owner);
      this.owner = owner;
    }

    @Override
    public void executeItem(final Object resultToProcess, final int resultCount,
      final CompletionListener dependency)
    {
      onProgress((PanelContext)resultToProcess, resultCount, dependency);
    }

    public void onProgress(final PanelContext analysisDocument, final int progress,
      final CompletionListener listener)
    {
      owner.runWithProgress(analysisDocument, document, listener);
    }

    @Override
    public void onComplete() {
      runnable.run();
    }

    final ChildWindow document;
    final Runnable runnable;
    final AppController owner;
  }
