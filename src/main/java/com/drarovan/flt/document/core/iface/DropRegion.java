package com.drarovan.flt.document.core.iface;

import com.drarovan.base.async.CompletionListener;

import java.util.Collection;

import unnamed.InsertionOwner;
import unnamed.PaintColor;

/**
 * A region of a document's track list that tracks and devices can be dropped into (a track group, or the top of
 * the track list): it makes new tracks for dropped devices, places tracks, and shows a preview of a drop while a
 * drag hovers. Implemented by the document's track groups; found with {@code getAdapter(DropRegion.class)}.
 */
public interface DropRegion extends com.drarovan.ramona.core.MetadataTarget
{
   /** The track context of the region (the group's own track context). */
   TrackContext getContext();

   /** The index of the region among its parent's tracks. */
   int getIndex();

   /** The number of (main) tracks in the region. */
   int getTrackCount();

   /** The index of the track among the region's tracks of its kind, or -1 when the region doesn't hold it. */
   int indexOfTrack(Object track);

   /** The kind of the track (a track kind constant: main or effect track ...). */
   Object getTrackKind(Object track);

   /** The track at the index among the region's tracks of the kind, as the layer that holds its devices. */
   unnamed.DeviceLayer getTrackLayer(Object trackKind, int index);

   /** The colour the region is painted with. */
   PaintColor getRegionColor();

   /** Makes a new track of the kind (not yet placed in the region); the caller's track type. */
   <T> T addTrack(Object trackKind);

   /** Shows, while a drag hovers, a new track holding the devices at the end of the region. */
   void previewNewTrack(Collection devices, boolean dropOnto);

   /** Makes a new track at the index holding the devices (moved, or copied when dropOnto is not set). */
   void insertAsNewTrack(Collection devices, int index, boolean dropOnto, InsertionOwner owner,
      CompletionListener listener);

   /** Makes a new effect track at the index holding the devices. */
   void insertAsNewEffectTrack(Collection devices, int index, boolean dropOnto, InsertionOwner owner,
      CompletionListener listener);

   /** Shows, while a drag hovers, the chains inserted before (or after) the region's tracks. */
   void previewDevices(Collection items, boolean before);

   /** Inserts the chains as tracks at the index of the region, before or after it. */
   void insertDevices(Collection items, int index, boolean before, InsertionOwner owner,
      CompletionListener listener);
}
