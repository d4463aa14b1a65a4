package com.drarovan.flt.document.core.master;

/** The project document with undo, under the name the document model uses (see {@link unnamed.EventSink}). */
public abstract class EventSink extends unnamed.EventSink
{
   private TrackGroup rootTrackGroup;

   /** The project's root track group (set when the project's tracks are made or loaded), or {@code null}. */
   public TrackGroup getRootTrackGroup()
   {
      return rootTrackGroup;
   }

   public void setRootTrackGroup(final TrackGroup group)
   {
      rootTrackGroup = group;
   }

   /** The track container of the project: its root track group. */
   public TrackContainer container()
   {
      return rootTrackGroup;
   }

   /** Hands a model event to each of the given objects that listens for events (the others are passed over). */
   public void dispatch(final com.drarovan.ramona.core.Event event, final java.util.List items)
   {
      for(final Object item : new java.util.ArrayList<Object>(items))
      {
         if(item instanceof unnamed.ValueListener3 listener)
            listener.eventOccurred(event);
      }
   }
}
