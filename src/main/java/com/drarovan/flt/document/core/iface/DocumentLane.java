package com.drarovan.flt.document.core.iface;

/**
 * A lane of a track as the document interfaces see it (the lane that shows the track's clips and automation).
 */
public interface DocumentLane
{
   /** The track the lane belongs to. */
   DocumentTrack getTrack();

   /** What the lane holds besides its automation layers (the tracks nested in the track). */
   unnamed.LaneContent getContent();

   /** The lane entries whose automation lanes the lane shows as layers. */
   unnamed.LaneEntries getLayers();

   /** The document of the lane's track. */
   default unnamed.EventSink getDocument()
   {
      return getTrack().getDocument();
   }
}
