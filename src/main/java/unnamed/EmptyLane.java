package unnamed;

/** A lane without events of its own, shown where a clip has none (only its edges are painted there). */
public interface EmptyLane
{
   /** The track whose lane it is. */
   TrackInfo track();
}
