package unnamed;

/** What changed in a clip, for its change listeners. */
public enum ChangeTopic
{
   CLIP_SETTINGS,
   CLIP_CONTENT
}
