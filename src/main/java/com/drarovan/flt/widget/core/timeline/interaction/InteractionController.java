package com.drarovan.flt.widget.core.timeline.interaction;

/**
 * The drag action in progress on a timeline, if any: the timeline sets it when a drag starts and clears it when the
 * drag ends; what is painted asks it whether an edit is going on.
 */
public class InteractionController
{
   /** Whether a drag is editing events now. */
   public boolean isEditing()
   {
      return false;
   }
}
