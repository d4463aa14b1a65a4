package com.drarovan.ramona.core;

/** Work that waits in an {@link ExecutionContext} until the context is flushed; it runs once. */
public abstract class DeferredTask
{
   protected DeferredTask()
   {
   }

   /** Runs the task in the context, unless it has run already. */
   public final void run( final ExecutionContext context )
   {
      if( done )
         return;
      done = true;
      execute( context );
   }

   protected abstract void execute( ExecutionContext context );

   private boolean done;
}
