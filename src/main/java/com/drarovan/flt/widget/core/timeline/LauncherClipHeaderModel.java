package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The header widget above the timeline of a launcher clip's editor (the widget that
 * {@link LauncherClipTimelineHeaderWidget} describes).
 */
public class LauncherClipHeaderModel extends AbstractWidget2
{
   public LauncherClipHeaderModel()
   {
   }
}
