package com.drarovan.flt.document.core.iface;

/**
 * The document context of a track: what an item inside a track (a lane, a device, a clip, an insertion point)
 * finds among its ancestors to reach the track's document. Found with {@code adapt(TrackContext.class)} or
 * {@code findAncestor(TrackContext.class)}.
 */
public interface TrackContext
{
   /** The id of the context (the group, or the document's top level) that the track stands in. */
   Object getContextId();

   /** The document that the track belongs to. */
   unnamed.EventSink getDocument();

   /** True when the track's document may not be changed at all. */
   boolean isReadOnly();

   /** True when the track is disabled (it plays nothing and takes no edits). */
   boolean isDisabled();

   /** True while the track is locked against edits by the user. */
   boolean isEditLocked();

   /** Starts an edit of the track's content (ended by the document's undo step). */
   void beginEdit();

   /** Shows the track's current state again (after changes outside its document). */
   void refresh();

   /** Takes the tracks out of the document (a track binding that is not reused removes the track it made). */
   void removeTracks(java.util.List<? extends DocumentTrack> tracks);

   /** Adds the files at the paths to the track (as clips or devices, by kind). */
   void addFiles(String[] paths);

   /** The parameter the context stands for (an automation lane's parameter), or null. */
   Object getParameter();

   /** What the track shows (the item whose name it displays), followed by controllers. */
   unnamed.DisplaySettings getDisplaySettings();

   /** The view that shows the track (the arranger or the launcher), or null when none does. */
   Object getView();

   /** The settings of the track that its menus depend on. */
   Settings getSettings();

   /** The insertion point that a drag is over now (null: none), shown by the track. */
   unnamed.ValueHolder2 getDragOverProperty();

   /** Whether clips inserted into the track snap at their start (true) or their end (false). */
   boolean getSnap(boolean start);

   /** What drops onto the track must first change on it. */
   ClipTracking getClipTracking();

   /** Makes the change that the plan says (before the drop it was made for goes ahead). */
   void applyPlan(DropPlan plan);

   /** Works out what the track must change for dropped content. */
   interface ClipTracking
   {
      DropPlan planFor(com.drarovan.flt.document.core.iface.clipboard.track.TrackDropTarget target);
   }

   /** The clip launcher session of the track's document: what the launcher plays and records. */
   LauncherSession getSession();

   /** The clip launcher of a document, as tracks see it. */
   interface LauncherSession
   {
      /** The launches queued and running in the launcher. */
      LaunchQueue getLaunchQueue();
   }

   /** The queue of launches of the clip launcher. */
   interface LaunchQueue
   {
      /** The states the launcher goes through as its launches run. */
      LaunchStates getStates();
   }

   /** The states of the clip launcher. */
   interface LaunchStates
   {
      /** What the launcher does now: stopped, playing or recording. */
      unnamed.LaunchState getCurrentState();
   }

   /** The project the track belongs to. */
   Project getProject();

   /** The project of a track, as the track's content sees it: its tempo. */
   interface Project
   {
      ProjectTempo getTempo();
   }

   /** The tempo of a project. */
   interface ProjectTempo
   {
      /** The tempo in beats per minute. */
      double analyzedBpm();
   }

   /** Shows the track as it is again after a preview of an insertion into it. */
   default void updatePreview()
   {
      refresh();
   }

   /** The settings of a track that its menus depend on. */
   interface Settings
   {
      /** Whether the track can be bounced now. */
      unnamed.ActionState getBounceState();
   }
}
