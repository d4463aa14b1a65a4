package com.drarovan.flt.document.core.iface;

/** How a painted area places time: the x (pixels) of a time and the time at an x. */
public interface PositionContext
{
   double toX(double time);

   double toTime(double x);
}
