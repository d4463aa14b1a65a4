package unnamed;

/**
 * A clip that can be edited (resized, moved, focused): a clip item together with the container that holds it (the
 * track or the launcher slot's track).
 */
public interface ClipHandle extends ClipItem
{
    /** The container that holds the clip, or null while it is in none. */
    ClipContainer getContainer();
}
