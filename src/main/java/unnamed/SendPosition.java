package unnamed;

/** Where in a channel a send takes its signal. */
public enum SendPosition
{
   PRE_FX,
   PRE_FADER,
   POST_FADER
}
