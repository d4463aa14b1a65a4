package com.drarovan.flt.widget.core.timeline;

import unnamed.ChildWindow;
import unnamed.PaintColor;
import unnamed.ScaleHandle;

/**
 * The row of a track on a timeline: the widget that the track's clips and lanes are painted in. Items painted on it
 * see it as a {@link ScaleHandle}: their values fill its height less a margin at the top and bottom.
 */
public class TrackWidget extends ChildWindow implements ScaleHandle
{
   private PaintColor color = PaintColor.NEUTRAL;
   private boolean muted;
   private double valueMargin;
   private double minGap = 1.0 / 16.0;
   private int paintPass;

   /** The track's colour. */
   public PaintColor getColor()
   {
      return color;
   }

   public boolean isMuted()
   {
      return muted;
   }

   /** The vertical margin (pixels) above and below the values shown on the track. */
   @Override
   public double getOffset()
   {
      return valueMargin;
   }

   /** The pixels per unit of the track's (normalised) values: its height less the margins. */
   @Override
   public double getScale()
   {
      return Math.max(0.0, getHeight() - 2.0 * valueMargin);
   }

   /** The smallest time span (beats) between the edges of an item resized with snapping. */
   @Override
   public double getMinGap()
   {
      return minGap;
   }

   /** Starts a paint pass of the items on the track. */
   @Override
   public void beginPaint()
   {
      paintPass++;
   }
}
