package unnamed;

/** What kind of clip a browser item makes when it is dropped on a track. */
public enum ClipType
{
   NOTES,
   AUDIO,
   /** Audio cut at its onsets into slices that follow the tempo. */
   SLICED_AUDIO
}
