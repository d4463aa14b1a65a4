package com.drarovan.flt.app;

import unnamed.ActionRegistry;

/**
 * The application's event-thread dispatcher (the application singleton, {@link ActionRegistry}, seen as a
 * {@link com.drarovan.base.async.UiDispatcher}): work handed to it runs later on the event thread.
 */
public final class UiDispatcher {

   private static final UiDispatcher INSTANCE = new UiDispatcher();

   private UiDispatcher() {
   }

   public static UiDispatcher getInstance() {
      return INSTANCE;
   }

   /** Runs the work later on the event thread. */
   public void dispatch(final Runnable work) {
      ActionRegistry.instance().asyncExec(work);
   }
}
