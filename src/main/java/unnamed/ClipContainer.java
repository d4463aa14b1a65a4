package unnamed;

/**
 * What holds clips: a track of the arranger, or the launcher slots of a track.
 */
public interface ClipContainer
{
}
