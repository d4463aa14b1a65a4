package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The row of a timeline that clips, markers and labels are laid out in: its size, the heights of the clip headers
 * (the small one when rows are low) and whether the row is laid out large (its lanes grouped).
 */
public class TimelineLayout extends AbstractWidget2
{
   public long getHeaderHeight()
   {
      return 16;
   }

   public long getSmallHeaderHeight()
   {
      return 10;
   }

   /** The fonts the row's labels are painted in. */
   public unnamed.FontCache getFonts()
   {
      return getFontCache();
   }

   public boolean isLargeLayout()
   {
      return false;
   }
}
