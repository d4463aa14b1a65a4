package unnamed;

/** What a track action puts on the clipboard for the track it makes (see {@link TrackAction#getContentKind()}). */
public enum ContentKind
{
   /** Audio files (the files of the clips). */
   AUDIO_FILE,
   /** Audio clips. */
   AUDIO_CLIP,
   /** Note clips. */
   NOTE_CLIP
}
