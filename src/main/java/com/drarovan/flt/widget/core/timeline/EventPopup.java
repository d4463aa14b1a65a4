package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractSelectionModel;
import unnamed.Action;
import unnamed.AudioLane;
import unnamed.EventTarget;

/** The popup on one event of an audio lane: shows it in the lane, or takes it out of the lane's selection. */
public final class EventPopup extends TrackPopup
{
   public static final Action REVEAL = new Action( "reveal_event", null, false, Action.Category.VIEW );
   public static final Action DESELECT = new Action( "deselect_event", null, false, Action.Category.SELECTION );

   /** @param options what else the popup offers; null for the plain popup */
   public static EventPopup create( final EventTarget target, final Object options, final AudioLane lane )
   {
      return new EventPopup( target, options, lane );
   }

   private EventPopup( final EventTarget target, final Object options, final AudioLane lane )
   {
      super( "Event" );
      this.target = target;
      this.options = options;
      final AbstractSelectionModel selection = lane.getEditor().getSelectionModel();
      addClosingAction( REVEAL, () -> selection.reveal( target ) );
      addClosingAction( DESELECT, () -> selection.deselect( target ) );
   }

   private final EventTarget target;
   private final Object options;
}
