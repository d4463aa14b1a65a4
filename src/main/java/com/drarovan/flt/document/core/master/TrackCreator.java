package com.drarovan.flt.document.core.master;

import unnamed.ChangeEvent;
import unnamed.TrackKind;

/**
 * What makes new tracks in a document (the project's track list, a group): devices dropped where no track is are put
 * on a track of the kind that fits them, made here.
 */
public interface TrackCreator
{
   /** Makes a track of the kind after the current one (where the user is working) and returns it. */
   ChangeEvent createTrack(TrackKind kind);

   /** Makes a track of the kind after all others and returns it. */
   ChangeEvent createTrackAtEnd(TrackKind kind);
}
