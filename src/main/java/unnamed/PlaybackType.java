package unnamed;

/** How an audio clip plays: once from its start, or looping. */
public enum PlaybackType
{
   ONE_SHOT,
   LOOP
}
