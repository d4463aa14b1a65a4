package unnamed;

import java.util.List;

/** A lane of events on a timeline (stretch markers, beat markers), in time order. */
public interface EventLane
{
   List<? extends TimelineEvent> events();

   /** Puts the event into the lane at its time (and makes the lane the event's lane). */
   void add(TimeEvent event);

   /**
    * Takes the event out of the lane; with {@code delete} the event is gone for good, else it is only taken out to be
    * changed and added again.
    */
   void remove(TimeEvent event, boolean delete);
}
