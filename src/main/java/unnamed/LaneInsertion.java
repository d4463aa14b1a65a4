package unnamed;

/** A lane about to be inserted into a track's lane list (from the clipboard or a drop). */
public interface LaneInsertion
{
   /** Inserts the lane; returns it. */
   AutomationLane insert();
}
