/*
 * Closes one document per item, and each close is posted with the controller's asyncExec, so
 * executeItem returns before the close runs. The posted work reports success or a runtime failure
 * to the listener. A failed item is logged and answered with true, and onComplete quits the
 * controller.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ItemCallback;

import unnamed.Checks;
import unnamed.PanelContext;

/**
 * Closes the open projects one after the other without asking - unsaved changes are lost - and quits the
 * application once all are closed.
 */
final class CloseDocumentsCallback implements ItemCallback
{
   CloseDocumentsCallback(final DebugAgentHost host)
   {
      assert Checks.check(host != null);
      this.host = host;
   }

   @Override
   public void executeItem(final Object item, final int index, final CompletionListener listener)
   {
      // The cast throws ClassCastException on the calling thread, before anything is posted, when
      // the item is not a PanelContext.
      final PanelContext document = (PanelContext) item;
      host.controller.asyncExec(() -> {
         try
         {
            host.controller.closeDocument(document);
            listener.taskCompleted();
         }
         catch(RuntimeException e)
         {
            listener.onFailure(e);
         }
      });
   }

   @Override
   public boolean onItemFailed(final Object item, final int index, final Exception error)
   {
      Checks.log.warn("agent-debug: could not close " + item + ": " + error);
      return true;
   }

   @Override
   public void onComplete()
   {
      host.controller.quit();
   }

   private final DebugAgentHost host;
}
