package com.drarovan.extension.api.project.timeline;

import java.util.List;

/** Warp markers: each ties a beat (from the note's start) to a time in the sample (seconds). */
public interface WarpMarkers
{
   record Marker(double beat, double seconds)
   {
   }

   void addWarpEvent(double beat, double seconds);

   List<Marker> getWarpEvents();

   /** At least two markers, and beats and seconds both increasing. */
   boolean areWarpMarkersValid();
}
