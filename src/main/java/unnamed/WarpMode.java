package unnamed;

/** How the audio of a clip follows the tempo. */
public enum WarpMode
{
   /** Not at all: the audio plays at its own speed. */
   OFF,
   /** Played as recorded, its beat markers only shown. */
   RAW,
   /** Time-stretched between its beat markers to follow the tempo. */
   STRETCH
}
