/*
 * Forwards the outcome of an async document task to an item result handler together with the
 * caller's listener. On success, the result must be a panel context; its analyzed model is
 * reported as a completed item. On failure, the error is reported as a failed item.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.FailureListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.master.EventSink;

import java.util.Objects;

import unnamed.PanelContext;

class DocumentResultCallback implements ResultListener
  {
    DocumentResultCallback(final ItemResultHandler handler, final ResultListener callback) {
      this.callback = callback;
      Objects.requireNonNull(handler);
      this.handler = handler;
    }

    public void handleDocument(final PanelContext documentContext) {
      final EventSink analyzedBpm = (EventSink) documentContext.analyzedBpm();
      handler.onItemCompleted(callback, analyzedBpm);
    }

    @Override
    public void onFailure(final Exception error) {
      // The stored listener must also be a FailureListener, or this cast throws.
      handler.onItemFailed((FailureListener) callback, error);
    }

    @Override
    public void onSuccess(final Object resultToReport) {
      handleDocument((PanelContext)resultToReport);
    }

    final ResultListener callback;
    final ItemResultHandler handler;
  }
