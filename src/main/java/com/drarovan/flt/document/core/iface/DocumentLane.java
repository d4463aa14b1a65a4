package com.drarovan.flt.document.core.iface;

/**
 * A lane of a track as the document interfaces see it (the lane that shows the track's clips and automation).
 */
public interface DocumentLane
{
   /** The track the lane belongs to. */
   DocumentTrack getTrack();
}
