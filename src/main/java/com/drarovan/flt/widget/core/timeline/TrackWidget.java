package com.drarovan.flt.widget.core.timeline;

import unnamed.ChildWindow;
import unnamed.PaintColor;
import unnamed.ScaleHandle;

/**
 * The row of a track on a timeline: the widget that the track's clips and lanes are painted in. Items painted on it
 * see it as a {@link ScaleHandle}: their values fill its height.
 */
public class TrackWidget extends ChildWindow implements ScaleHandle
{
   /** The track's colour. */
   public PaintColor getColor()
   {
      return PaintColor.NEUTRAL;
   }

   public boolean isMuted()
   {
      return false;
   }

   /** The vertical margin (pixels) above and below the values shown on the track: none. */
   @Override
   public double getOffset()
   {
      return 0.0;
   }

   /** The pixels per unit of the track's (normalised) values: its height. */
   @Override
   public double getScale()
   {
      return Math.max(0.0, getHeight());
   }

   /** The smallest time span (beats) between the edges of an item resized with snapping. */
   @Override
   public double getMinGap()
   {
      return 1.0 / 16.0;
   }

   /** Starts a paint pass of the items on the track: they share nothing to prepare. */
   @Override
   public void beginPaint()
   {
   }
}
