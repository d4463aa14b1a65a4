package unnamed;

import java.util.List;

/**
 * A time-ordered list of events that can be asked for the event at a position.
 */
public interface EventLookup
{
   /** The events in time order. */
   List getEvents();

   /** The event at the position (beats), or null. */
   EventKey keyAt(double position);
}
