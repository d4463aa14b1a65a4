/*
 * The two layout axes; other() returns the perpendicular one, isVertical() tests for VERTICAL.
 */
package com.drarovan.base.geom;

public enum Orientation
{
   HORIZONTAL,
   VERTICAL;

   public Orientation other()
   {
      return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
   }

   public boolean isVertical()
   {
      return this == VERTICAL;
   }
}
