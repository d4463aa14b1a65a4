/*
 * Builds a popup, titled with the track model's name, whose four edit actions each call the
 * model's scaleTime with a factor of 2.0 or 0.5 and then close the popup, because the base class's
 * addClosingAction runs the command and then close(). The boolean passed to scaleTime separates
 * the two tempo actions (true) from the two length actions (false).
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.Action;
import unnamed.ChildWindow;
import unnamed.TrackModel;

/** The popup that edits the timing of a track's content: scaling its times, as tempo or as length. */
public final class TimelinePopup extends TrackPopup
{
   /**
    * Each action is a shared constant, so every popup instance registers the same four actions.
    */
   public static final Action DOUBLE_TEMPO = new Action( "timeline_double_tempo", null, false, Action.Category.EDIT );
   public static final Action HALF_TEMPO = new Action( "timeline_half_tempo", null, false, Action.Category.EDIT );
   public static final Action DOUBLE_LENGTH = new Action( "timeline_double_length", null, false, Action.Category.EDIT );
   public static final Action HALF_LENGTH = new Action( "timeline_half_length", null, false, Action.Category.EDIT );

   public static TimelinePopup create( final TrackModel model, final ChildWindow content, final Object view )
   {
      return new TimelinePopup( model, content, view );
   }

   private TimelinePopup( final TrackModel model, final ChildWindow content, final Object view )
   {
      super( model.getName() );
      this.model = model;
      this.content = content;
      this.view = view;
      // Each lambda captures the constructor's model parameter, so a command acts on the model
      // that the popup was created for.
      addClosingAction( DOUBLE_TEMPO, () -> model.scaleTime( 2.0, true ) );
      addClosingAction( HALF_TEMPO, () -> model.scaleTime( 0.5, true ) );
      addClosingAction( DOUBLE_LENGTH, () -> model.scaleTime( 2.0, false ) );
      addClosingAction( HALF_LENGTH, () -> model.scaleTime( 0.5, false ) );
   }

   private final TrackModel model;
   private final ChildWindow content;
   private final Object view;
}
