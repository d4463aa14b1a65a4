package unnamed;

/** How the zones that a played note falls in sound: all of them, or one after the other (round robin). */
public enum ZonePlayMode
{
   ALWAYS_PLAY, ROUND_ROBIN
}
