package com.drarovan.flt.app;

/** The application's event loop as widgets use it: work run once the event being handled has been processed. */
public final class EventLoop
{
   private static final EventLoop INSTANCE = new EventLoop();

   private EventLoop()
   {
   }

   public static EventLoop get()
   {
      return INSTANCE;
   }

   /** Runs the work on the event thread after the event being handled now (and what it posted) is done. */
   public void runAtTheVeryEndOfCurrentEvent(final Runnable work)
   {
      assert work != null;
      UiDispatcher.getInstance().dispatch(work);
   }
}
