package unnamed;

/** A detail that a view shows when it has no preferred one to show (a track, a clip). */
public interface Fallback extends Detail
{
}
