package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** The tracks of a document that hold automation lanes (a track is in it while it is attached to the document). */
public final class AutomationTracks
{
   private final List<TrackBase> tracks = new ArrayList<>();

   void add(final TrackBase track)
   {
      if (!tracks.contains(track))
         tracks.add(track);
   }

   void remove(final TrackBase track)
   {
      tracks.remove(track);
   }

   public Stream<TrackBase> all()
   {
      return new ArrayList<>(tracks).stream();
   }

   public int size()
   {
      return tracks.size();
   }
}
