package unnamed;

import java.util.List;

/** A lane of events on a timeline (stretch markers, beat markers), in time order. */
public interface EventLane
{
   List<? extends TimelineEvent> events();
}
