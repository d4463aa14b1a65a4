package com.drarovan.flt.document.core.master;

/** The project document with undo, under the name the document model uses (see {@link unnamed.EventSink}). */
public abstract class EventSink extends unnamed.EventSink
{
   private final CacheState cacheState = new CacheState();
   private final AutomationTracks automationTracks = new AutomationTracks();

   /** The tracks of the document that hold automation lanes. */
   public AutomationTracks lanes()
   {
      return automationTracks;
   }

   /** What the document's render cache holds. */
   public CacheState getCacheState()
   {
      return cacheState;
   }
   private volatile unnamed.ListenerRegistry listeners = new unnamed.ListenerRegistry();

   {
      addStateListener(() -> listeners.fireEvent(this));
   }

   /** The listeners told of each change of the document's state (in-app tests put their own registry here). */
   public unnamed.ListenerRegistry getListeners()
   {
      return listeners;
   }

   public void setListeners(final unnamed.ListenerRegistry listeners)
   {
      assert listeners != null;
      this.listeners = listeners;
   }

   /** The project's root track group (set when the project's tracks are made or loaded), or {@code null}. */
   public TrackGroup getRootTrackGroup()
   {
      return (TrackGroup) unnamed.ProjectModel.ROOT_GROUP.getTarget(getDocumentState());
   }

   /** Makes the group the project's root track group, below the project's model root. */
   public void setRootTrackGroup(final TrackGroup group)
   {
      unnamed.ProjectModel.ROOT_GROUP.setTarget(getDocumentState(), group);
   }

   /** What the document's content comes from: its root track group, which numbers the tracks. */
   public TrackGroup getSource()
   {
      return getRootTrackGroup();
   }

   /** Runs the task on the document's message queue, after the work queued before it. */
   public java.util.concurrent.Future<?> schedule(final Runnable task)
   {
      return execute(task);
   }

   /** How far the document is loaded: its root track group once the document is loaded, else {@code null}. */
   public unnamed.ObjectUtil getLoadState()
   {
      return isLoaded() ? unnamed.ObjectUtil.of(getRootTrackGroup()) : null;
   }

   /** The track container of the project: its root track group. */
   public TrackContainer container()
   {
      return getRootTrackGroup();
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
