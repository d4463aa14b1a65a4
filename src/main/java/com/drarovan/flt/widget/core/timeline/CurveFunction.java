package com.drarovan.flt.widget.core.timeline;

import unnamed.AutomationTrackContext;

/** Where a value of an automation curve lies on its lane: the lane's mapping of values to vertical positions. */
@FunctionalInterface
public interface CurveFunction
{
   /** The vertical position (pixels, from the lane's top) of the value of the context's curve. */
   double normalize(double value, AutomationTrackContext context);
}
