package unnamed;

/**
 * An entry of a layer: the event that activates it, the surface it is shown on, and whether it is replayed or
 * holds nothing.
 */
public interface LayerEntry
{
   Event getEvent();

   LayerSurface getSurface();

   boolean isReplaying();

   boolean isEmpty();
}
