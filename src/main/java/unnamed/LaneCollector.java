package unnamed;

import java.util.HashSet;

/** What gathers objects from a track's lanes (e.g. the objects a lane controller shows or sets). */
public interface LaneCollector
{
   void collectInto(HashSet set);
}
