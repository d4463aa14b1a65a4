package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.timeline.WarpMarkers;

/** Where an audio note goes in its clip (start and length in beats) and how its beats map to the sample's seconds. */
public class WarpMapping
{
   public WarpMapping(final double startBeat, final double beatLength, final WarpMarkers warpMarkers)
   {
      this.startBeat = startBeat;
      this.beatLength = beatLength;
      this.warpMarkers = warpMarkers;
   }

   public double getStartBeat()
   {
      return startBeat;
   }

   public double getBeatLength()
   {
      return beatLength;
   }

   public WarpMarkers getWarpMarkers()
   {
      return warpMarkers;
   }

   private final double startBeat;
   private final double beatLength;
   private final WarpMarkers warpMarkers;
}
