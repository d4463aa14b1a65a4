/*
 * Completes an async document request by naming the resulting model and handing it to the
 * controller. On success, the result is cast to a panel context, the stored name is set on its
 * analyzed model, and the owner reports that model to the caller's listener. On failure, the error
 * goes to the owner's failure reporting.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.FailureListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.master.EventSink;

import java.util.Objects;

import unnamed.PanelContext;

class DocumentSaveCallback implements ResultListener
  {
    DocumentSaveCallback(final AppController owner, final ResultListener callback, final String documentName) {
      this.callback = callback;
      this.documentName = documentName;
      Objects.requireNonNull(owner);
      this.owner = owner;
    }

    @Override
    public void onFailure(final Exception error) {
      owner.reportFailure((FailureListener) callback, error);
    }

    public void handleDocument(final PanelContext documentContext) {
      final EventSink analyzedBpm = (EventSink) documentContext.analyzedBpm();
      // The name is set before reporting, so the listener receives the already renamed model.
      analyzedBpm.setName(documentName);
      owner.reportResult(callback, analyzedBpm);
    }

    @Override
    public void onSuccess(final Object resultToReport) {
      handleDocument((PanelContext)resultToReport);
    }

    final ResultListener callback;
    final String documentName;
    final AppController owner;
  }
