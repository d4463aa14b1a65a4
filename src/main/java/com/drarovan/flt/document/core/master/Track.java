package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A track of the project: the model object that lanes, clips, devices and the mixer channel belong to. Its kind
 * is its {@link TrackType}.
 */
public abstract class Track extends DocumentObject
{
   protected Track()
   {
   }

   /** The kind of track. */
   public abstract TrackType getTrackType();
}
