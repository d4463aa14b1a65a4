/*
 * Keeps warp markers, each pairing a beat with a time in seconds, in the order added, and checks
 * whether they form a usable warp map.
 */
package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.extension.api.project.timeline.WarpMarkers;

/** Warp markers in the order added. */
class ApiWarpMarkers implements WarpMarkers
{
   @Override
   public void addWarpEvent(final double beat, final double seconds)
   {
      markers.add(new Marker(beat, seconds));
   }

   @Override
   public List<Marker> getWarpEvents()
   {
      return Collections.unmodifiableList(markers);
   }

   @Override
   public boolean areWarpMarkersValid()
   {
      // Validity needs at least two markers, all values finite, and beat and seconds both strictly
      // increasing in the order added; e.g. (0,0),(4,2),(8,3.5) passes, but (0,0),(4,2),(4,3)
      // fails on the repeated beat.
      if (markers.size() < 2)
         return false;
      for (int i = 0; i < markers.size(); i++)
      {
         final Marker marker = markers.get(i);
         if (!Double.isFinite(marker.beat()) || !Double.isFinite(marker.seconds()))
            return false;
         if (i > 0 && (marker.beat() <= markers.get(i - 1).beat() || marker.seconds() <= markers.get(i - 1).seconds()))
            return false;
      }
      return true;
   }

   private final List<Marker> markers = new ArrayList<>();
}
