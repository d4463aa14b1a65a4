package com.drarovan.flt.widget.core.timeline;

/** Whether positions on a timeline are near enough to snap to each other. */
public final class SnapUtil
{
   private SnapUtil()
   {
   }

   /** Whether the position lies within the tolerance (either side) of the target. */
   public static boolean isWithin(final double target, final double position, final double tolerance)
   {
      return Math.abs(position - target) <= tolerance;
   }
}
