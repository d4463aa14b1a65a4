package com.drarovan.ramona.core;

/** The link between a message queue and an object whose changes are sent through it; open until closed. */
public final class QueueConnection
{
   public QueueConnection(final Object queue, final SyncedObject target)
   {
      this.queue = queue;
      this.target = target;
   }

   public void close()
   {
      open = false;
   }

   private final Object queue;
   private final SyncedObject target;
   private volatile boolean open = true;
}
