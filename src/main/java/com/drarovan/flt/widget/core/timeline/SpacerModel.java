package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;

/**
 * The widget that {@link SpacerTimelineWidget} describes: an empty strip of a timeline that takes the room the other
 * timeline widgets leave; it holds no content of its own and paints nothing but its children.
 */
public class SpacerModel extends AbstractWidget2
{
   public SpacerModel()
   {
   }

   /** A new spacer. */
   public static SpacerModel createDefault()
   {
      return new SpacerModel();
   }
}
