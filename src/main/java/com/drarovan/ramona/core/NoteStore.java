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

   public void addListener(final Runnable listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }
}
