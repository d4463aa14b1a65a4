package com.drarovan.base.geom;

/** A position inside a box as fractions of its size: 0 is the left (top) edge, 1 the right (bottom) edge. */
public interface RelativePosition
{
   float getX();

   float getY();
}
