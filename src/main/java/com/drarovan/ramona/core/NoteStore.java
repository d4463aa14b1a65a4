package com.drarovan.ramona.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The notes that note edits apply to, as a store that can be moved from one object to another (the clip or lane the
 * notes come from): those who show the notes follow the object through {@link #addListener}.
 */
public class NoteStore
{
   private Object owner;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public NoteStore(final Object owner)
   {
      this.owner = owner;
   }

   /** The object the notes come from now, or null. */
   public Object getOwner()
   {
      return owner;
   }

   /** The notes come from the object from now on; the listeners are told when it is another one. */
   public void setOwner(final Object owner)
   {
      if (this.owner == owner)
         return;
      this.owner = owner;
      for (final Runnable listener : listeners)
         listener.run();
   }

   public void addListener(final Runnable listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }
}
