package com.drarovan.flt.widget.core.timeline;

import unnamed.ChildWindow;
import unnamed.PaintColor;

/** The row of a track on a timeline: the widget that the track's clips and lanes are painted in. */
public class TrackWidget extends ChildWindow
{
   private PaintColor color = PaintColor.NEUTRAL;
   private boolean muted;

   /** The track's colour. */
   public PaintColor getColor()
   {
      return color;
   }

   public void setColor(final PaintColor color)
   {
      assert color != null;
      this.color = color;
      invalidate();
   }

   public boolean isMuted()
   {
      return muted;
   }

   public void setMuted(final boolean muted)
   {
      this.muted = muted;
      invalidate();
   }
}
