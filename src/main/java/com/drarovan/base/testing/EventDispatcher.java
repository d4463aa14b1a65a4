package com.drarovan.base.testing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import com.drarovan.base.async.UiDispatcher;

/**
 * The application's event thread as tests use it: runs work there (waiting for it or not), and runs the set-up and
 * tear-down handlers the application registered around each test.
 */
public class EventDispatcher implements UiDispatcher
{
   public EventDispatcher(final UiDispatcher eventThread)
   {
      this.eventThread = eventThread;
   }

   @Override
   public void asyncExec(final Runnable command)
   {
      eventThread.asyncExec(command);
   }

   @Override
   public boolean isEventDispatchThread()
   {
      return eventThread.isEventDispatchThread();
   }

   /** Runs the work on the event thread and waits for it (at once where called there). */
   public void syncExec(final Runnable command)
   {
      if(isEventDispatchThread())
      {
         command.run();
         return;
      }
      final CountDownLatch done = new CountDownLatch(1);
      final RuntimeException[] failure = new RuntimeException[1];
      eventThread.asyncExec(() -> {
         try
         {
            command.run();
         }
         catch(RuntimeException e)
         {
            failure[0] = e;
         }
         finally
         {
            done.countDown();
         }
      });
      try
      {
         done.await();
      }
      catch(InterruptedException e)
      {
         Thread.currentThread().interrupt();
         throw new IllegalStateException("Interrupted while waiting for the event thread", e);
      }
      if(failure[0] != null)
         throw failure[0];
   }

   public synchronized void addSetUpHandler(final Consumer<ChoiceValue> handler)
   {
      setUpHandlers.add(handler);
   }

   public synchronized void addTearDownHandler(final Consumer<ChoiceValue> handler)
   {
      tearDownHandlers.add(handler);
   }

   /** Runs on the event thread before the test. */
   public void setUpTest(final ChoiceValue test)
   {
      assert isEventDispatchThread();
      final List<Consumer<ChoiceValue>> handlers;
      synchronized(this)
      {
         handlers = new ArrayList<>(setUpHandlers);
      }
      for(final Consumer<ChoiceValue> handler : handlers)
         handler.accept(test);
   }

   /** Runs on the event thread after the test. */
   public void tearDownTest(final ChoiceValue test)
   {
      assert isEventDispatchThread();
      final List<Consumer<ChoiceValue>> handlers;
      synchronized(this)
      {
         handlers = new ArrayList<>(tearDownHandlers);
      }
      for(final Consumer<ChoiceValue> handler : handlers)
         handler.accept(test);
   }

   private final UiDispatcher eventThread;
   private final List<Consumer<ChoiceValue>> setUpHandlers = new ArrayList<>();
   private final List<Consumer<ChoiceValue>> tearDownHandlers = new ArrayList<>();
}
