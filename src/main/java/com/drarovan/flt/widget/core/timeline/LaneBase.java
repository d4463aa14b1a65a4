package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The base of the lane widgets of timelines: a lane of a track's row (notes, automation, audio) that shows one lane of the track.
 */
public abstract class LaneBase extends AbstractWidget2 implements LaneModelSource, WidgetModelSource
{
   protected LaneBase()
   {
   }
}
