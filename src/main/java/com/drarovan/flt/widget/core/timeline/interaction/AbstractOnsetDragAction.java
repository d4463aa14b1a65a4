package com.drarovan.flt.widget.core.timeline.interaction;

import unnamed.InteractionHintList;
import unnamed.Localizer;
import unnamed.MenuRole;

/**
 * A drag on the onsets of audio (beat markers, slices): times snap to the grid while quantizing is on, which Shift
 * suspends; the drag tells the status bar so.
 */
public abstract class AbstractOnsetDragAction extends TimelineDragAction
{
   /** Adds the hints of the modifier keys that change the drag. */
   public void collectDragModifierToggles(final InteractionHintList hints)
   {
      hints.add(MenuRole.SHIFT, Localizer.localize("mouse.toggle.no_snap"));
   }
}
