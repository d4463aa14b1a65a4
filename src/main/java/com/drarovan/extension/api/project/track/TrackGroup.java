package com.drarovan.extension.api.project.track;

import java.util.List;

/** A group of tracks (and of nested groups). */
public interface TrackGroup
{
   String getName();

   void setName(String name);

   /** The tracks of the group, in order (nested groups not included). */
   List<Track> getTracks();

   void addTrack(Track track);

   List<TrackGroup> getGroups();

   void addGroup(TrackGroup group);
}
