package com.drarovan.flt.widget.core.timeline;

/** What a lane's items are painted for: the host (the detail the lane's editor shows). */
public interface LaneHost
{
   Object getHost();
}
