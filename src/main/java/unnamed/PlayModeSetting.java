package unnamed;

/** How a sample plays when triggered (see {@link PlaybackMode}). */
public interface PlayModeSetting
{
}
