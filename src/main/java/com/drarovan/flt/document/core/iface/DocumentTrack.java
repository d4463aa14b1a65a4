package com.drarovan.flt.document.core.iface;

/**
 * A track of the document as the document interfaces see it: the context of the items in it (see
 * {@link TrackContext}), with its name; a model object of the document.
 */
public interface DocumentTrack extends TrackContext, com.drarovan.ramona.core.CoreObject
{
   /** The track's context: the track itself. */
   default TrackContext getContext()
   {
      return this;
   }

   /** The name of the track as the user sees it. */
   String getName();

   /** The track's lane (its automation layers and nested tracks). */
   default DocumentLane getLane()
   {
      return new unnamed.DocumentTrackLane(this);
   }

   /** True when the track takes no edits: its document is read-only or the user locked it. */
   /** Whether the track holds nothing to show: no automation layers and no nested tracks. */
   default boolean isEmpty()
   {
      final unnamed.LaneEntries layers = this instanceof unnamed.ChangeEvent entriesTrack ? entriesTrack.getEntries() : null;
      return (layers == null || layers.size() == 0) && new unnamed.LaneItems(this).getTracks().isEmpty();
   }

   default boolean isLocked()
   {
      return isReadOnly() || isEditLocked();
   }
}
