package com.drarovan.flt.widget.core.timeline;

/**
 * The row of a value lane (automation, expression) on a timeline: besides its height it has a vertical zoom of the
 * values, a scale around an offset (the value that stays where it is when zooming).
 */
public class LaneLayout extends TrackWidget
{
   /** The normalized value that stays in place when the values are zoomed. */
   public double getOffset()
   {
      return 0.5;
   }

   /** The vertical zoom of the values (1 shows the whole range). */
   public double getScale()
   {
      return 1.0;
   }
}
