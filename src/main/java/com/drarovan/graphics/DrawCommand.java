package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

/** A request to paint a frame of a window: the area painted (null: the regions that the window's damage names). */
public interface DrawCommand
{
   IntRectangle getArea();
}
