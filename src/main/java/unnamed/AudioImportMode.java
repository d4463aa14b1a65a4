package unnamed;

/** How dropped or pasted audio files are made into clips. */
public enum AudioImportMode
{
   /** Stretched to play in the project's tempo. */
   SYNC_TO_PROJECT,
   /** Played at its own speed, not stretched. */
   ORIGINAL_SPEED,
   /** Taken as raw audio: no stretching, no analysis. */
   RAW
}
