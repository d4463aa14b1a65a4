package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;

/**
 * A track of the project: the model object that lanes, clips, devices and the mixer channel belong to. Its kind
 * is its {@link TrackType}. It is the document's track ({@link unnamed.ChangeEvent}) under the name the track
 * classes give it.
 */
public abstract class Track extends unnamed.ChangeEvent
{
   protected Track()
   {
   }

   /** The kind of track. */
   @Override
   public abstract TrackType getTrackType();

   /** The track has no device of its own standing for its channel (as {@link ProjectTrack}). */
   @Override
   public Device device()
   {
      return null;
   }
}
