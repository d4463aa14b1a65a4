package unnamed;

/**
 * The model behind a timeline lane.
 */
public interface LaneModel
{
    /** Whether the lane holds no events. */
    boolean isEmpty();

    /** Whether the lane's values grow upwards (the lowest value at the bottom). */
    boolean isAscending();
}
