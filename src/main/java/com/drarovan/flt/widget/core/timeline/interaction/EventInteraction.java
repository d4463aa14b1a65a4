package com.drarovan.flt.widget.core.timeline.interaction;

import unnamed.AutomationPoint;

/**
 * An interaction with the events of a lane that is going on (a drag, a hover): the lane it works on, and which points
 * it affects, so that lanes paint those points as taking part.
 */
public interface EventInteraction
{
   /** What the interaction works on: its {@link Target#getOwner() owner} is the lane that holds the points. */
   Target getTarget();

   /** Whether the point takes part in the interaction; {@code considerSegment}: also when the curve leaving it does. */
   boolean isAffected(AutomationPoint point, boolean considerSegment);

   /** Whether the point is filtered out by the interaction (painted in the plain colour, as not taking part). */
   boolean isFiltered(AutomationPoint point);

   /** The target of an interaction. */
   interface Target
   {
      /** What holds the points the interaction works on. */
      Object getOwner();
   }
}
