package unnamed;

import com.drarovan.flt.document.core.master.EventSink;

/** What an action widget does when it is triggered: the action run on the document with the trigger's details. */
@FunctionalInterface
public interface ActionFactory
{
   /**
    * Runs the action.
    *
    * @param eventSink the document
    * @param noteType the kind of event that triggered it (one of the widget's event types)
    * @param modifiers the modifier keys held
    * @param octave the octave of a note trigger
    * @param velocity the strength of the trigger, 0 to 1
    * @param ignoreCollider whether to act even where another object is in the way
    */
   void perform(EventSink eventSink, int noteType, MenuRole modifiers, int octave, double velocity,
                boolean ignoreCollider);
}
