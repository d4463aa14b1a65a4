package com.drarovan.flt.document.core.master;

import unnamed.ChangeEvent;
import unnamed.TrackKind;

/**
 * The tracks of a document as an action that makes tracks sees them: it makes a track of a kind (not yet among the
 * tracks) and takes a track in.
 */
public interface TrackStore
{
   /** A new track of the kind, not yet added. */
   ChangeEvent createTrack(TrackKind kind);

   /** Adds the track after the others. */
   void addTrack(Track track);
}
