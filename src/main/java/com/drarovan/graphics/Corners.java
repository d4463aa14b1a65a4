package com.drarovan.graphics;

/** A corner of a rectangle (a rounded rectangle rounds the corners in its set). */
public enum Corners
{
   TOP_LEFT,
   TOP_RIGHT,
   BOTTOM_RIGHT,
   BOTTOM_LEFT
}
