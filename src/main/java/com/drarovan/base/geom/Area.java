package com.drarovan.base.geom;

/** A part of an axis (of time, in seconds): where it starts and ends. */
public interface Area
{
   double getStart();

   double getEnd();
}
