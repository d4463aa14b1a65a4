package com.drarovan.flt.library.metadata.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Checks;
import unnamed.SliceMarker;

/**
 * The slices of an audio loop as its metadata lists them: each marker is the end of a part and knows where the part
 * began (frames of the file), in order of position.
 */
public class SliceList
{
   public SliceList( final List<SliceMarker> markers )
   {
      assert Checks.check( markers != null );
      final List<SliceMarker> sorted = new ArrayList<>( markers );
      sorted.sort( Comparator.comparingDouble( SliceMarker::getPosition ) );
      this.markers = Collections.unmodifiableList( sorted );
   }

   public List<SliceMarker> getMarkers()
   {
      return markers;
   }

   public SliceMarker[] getSlices()
   {
      return markers.toArray( new SliceMarker[0] );
   }

   public int size()
   {
      return markers.size();
   }

   /** Where the last part ends (frames); 0 without slices. */
   public double getEnd()
   {
      return markers.isEmpty() ? 0.0 : markers.get( markers.size() - 1 ).getEnd();
   }

   private final List<SliceMarker> markers;
}
