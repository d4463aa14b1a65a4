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

   /** How many events the lane holds. */
   default int getCount()
   {
      return events().size();
   }

   /** The event at the index (in time order). */
   default TimelineEvent getItem(final int index)
   {
      return events().get(index);
   }

   /** The index of the event (this very one), or -1. */
   default int indexOf(final EventKey key)
   {
      final java.util.List<? extends TimelineEvent> all = events();
      for (int i = 0; i < all.size(); i++)
         if (all.get(i) == key)
            return i;
      return -1;
   }
}
