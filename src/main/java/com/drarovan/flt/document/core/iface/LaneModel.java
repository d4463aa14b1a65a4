package com.drarovan.flt.document.core.iface;

import unnamed.CurveRenderer;
import unnamed.LaneTimeline;

/** The model of a lane as its widgets paint it: its values over time and the renderer of its curves. */
public interface LaneModel extends unnamed.LaneModel
{
   CurveRenderer getCurveRenderer();

   LaneTimeline getTimeline();

   default CurveRenderer getRenderer()
   {
      return getCurveRenderer();
   }
}
