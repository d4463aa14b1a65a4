/*
 * Holds a named tree of tracks and nested track groups for the API document, and converts that
 * tree to and from plain maps. Each group owns its own tracks and its child groups. allTracks
 * flattens the tree depth-first, putting a group's own tracks before those of its children.
 * groupsToMaps writes each child as a map with name, tracks and groups keys, and load rebuilds the
 * same shape from such maps by recursion. The getters return read-only views over the live lists,
 * so later additions show through them.
 */
package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;

/** A group of tracks and nested groups. */
class ApiTrackGroup implements TrackGroup
{
   ApiTrackGroup(final String name)
   {
      this.name = name;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public void setName(final String name)
   {
      this.name = name;
   }

   @Override
   public List<Track> getTracks()
   {
      return Collections.unmodifiableList(tracks);
   }

   @Override
   public void addTrack(final Track track)
   {
      // The cast below needs an ApiTrack, and this check runs only when assertions are enabled;
      // with them off, any other Track implementation fails at the cast.
      assert track instanceof ApiTrack && !tracks.contains(track);
      tracks.add((ApiTrack) track);
   }

   @Override
   public List<TrackGroup> getGroups()
   {
      return Collections.unmodifiableList(groups);
   }

   @Override
   public void addGroup(final TrackGroup group)
   {
      // With assertions off, a TrackGroup that is not an ApiTrackGroup fails at the cast with a
      // ClassCastException.
      assert group instanceof ApiTrackGroup && group != this;
      groups.add((ApiTrackGroup) group);
   }

   /** The tracks of this group and of the nested groups, in order. */
   List<ApiTrack> allTracks()
   {
      // The copy keeps callers from changing this group's list; e.g. tracks A and B plus one child
      // holding C give A, B, C.
      final List<ApiTrack> result = new ArrayList<>(tracks);
      for (final ApiTrackGroup group : groups)
         result.addAll(group.allTracks());
      return result;
   }

   List<Object> tracksToMaps()
   {
      final List<Object> result = new ArrayList<>();
      for (final ApiTrack track : tracks)
         result.add(track.toMap());
      return result;
   }

   List<Object> groupsToMaps()
   {
      final List<Object> result = new ArrayList<>();
      for (final ApiTrackGroup group : groups)
      {
         final Map<String, Object> map = new LinkedHashMap<>();
         // The child's private fields are read directly, and this group's own name is not part of
         // the result, only its children.
         map.put("name", group.name);
         map.put("tracks", group.tracksToMaps());
         map.put("groups", group.groupsToMaps());
         result.add(map);
      }
      return result;
   }

   void load(final List<Map<?, ?>> trackMaps, final List<Map<?, ?>> groupMaps)
   {
      for (final Map<?, ?> map : trackMaps)
         tracks.add(ApiTrack.fromMap(map));
      for (final Map<?, ?> map : groupMaps)
      {
         // A missing name becomes the empty string. Each child is loaded fully before it is
         // attached, and loading appends to the existing lists rather than replacing them.
         final ApiTrackGroup group = new ApiTrackGroup(ApiMaps.text(map, "name", ""));
         group.load(ApiMaps.maps(map, "tracks"), ApiMaps.maps(map, "groups"));
         groups.add(group);
      }
   }

   private String name;
   private final List<ApiTrack> tracks = new ArrayList<>();
   private final List<ApiTrackGroup> groups = new ArrayList<>();
}
