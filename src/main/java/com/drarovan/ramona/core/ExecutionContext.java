package com.drarovan.ramona.core;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Where deferred tasks run: tasks scheduled while the document is being changed wait here and run, in the order
 * they were scheduled, when the context is flushed (tasks they schedule run in the same flush).
 */
public final class ExecutionContext
{
   /** Runs the waiting tasks; returns how many ran. */
   public int flush()
   {
      int count = 0;
      while( true )
      {
         final DeferredTask task;
         synchronized( pending )
         {
            task = pending.pollFirst();
         }
         if( task == null )
            return count;
         task.run( this );
         ++count;
      }
   }

   private final Deque<DeferredTask> pending = new ArrayDeque<>();
}
