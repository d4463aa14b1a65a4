package unnamed;

/**
 * A filter over the nodes of a tree (which nodes a search or hit test goes into); a segment of a clip placed on a
 * timeline is one too, and says whether its length follows the warping of its source and its own length.
 */
public interface Segment
{
   boolean accepts(Object candidate);

   /** Whether the segment's length is its span on the grid (it follows warping) rather than its duration. */
   default boolean isWarped()
   {
      return false;
   }

   /** The segment's own length (beats); a plain filter has none. */
   default TimeValue getDuration()
   {
      throw new UnsupportedOperationException("not a time segment: " + this);
   }
}
