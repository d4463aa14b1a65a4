package unnamed;

/** A filter over the nodes of a tree (which nodes a search or hit test goes into). */
public interface Segment
{
   boolean accepts(Object candidate);
}
