/*
 * An action widget whose action ignores the note, modifier, octave, velocity and collider
 * arguments. It runs prepare, perform and finish in that order on the event sink.
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.EventSink;

public class TrackActionWidget extends ActionWidgetBase
{
   public TrackActionWidget(
      final EventSink eventSink,
      final List eventTypes,
      final double minSize,
      final double minSizeMixer,
      final FillMode fillMode,
      final WidgetContext context)
   {
      super(eventSink, eventTypes, minSize, minSizeMixer, fillMode, context);
   }

   @Override
   protected ActionFactory createAction()
   {
      return (eventSink, noteType, modifiers, octave, velocity, ignoreCollider) ->
      {
         // An event sink that is not an ActionTrack throws ClassCastException here.
         final ActionTrack track = (ActionTrack) eventSink;

         track.prepareAction();
         track.performAction();
         track.finishAction();
      };
   }
}
