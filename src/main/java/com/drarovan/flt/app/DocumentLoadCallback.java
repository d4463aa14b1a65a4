/*
 * Adapts an async result listener for a document load. A success is cast to a panel context and
 * passed to a hook that does nothing here, while a failure clears the host's loading flag.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;

import java.util.Objects;

import unnamed.AbortException;
import unnamed.PanelContext;

class DocumentLoadCallback implements ResultListener
  {
    DocumentLoadCallback(final AppHost owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
    }

    public void handleDocument(final PanelContext documentContext) {
    }

    @Override
    public void onSuccess(final Object resultToReport) {
      handleDocument((PanelContext)resultToReport);
    }

    @Override
    public void onFailure(final Exception error) {
      // An abort returns early and leaves the loading flag as it is.
      if (error instanceof AbortException) {
        return;
      }
      owner.setLoading(false);
    }

    final AppHost owner;
  }
