package unnamed;

/**
 * A point whose value a modifier can read and change.
 */
public interface EditablePoint
{
    double getTime();

    /** The value of the point, normalized to 0..1. */
    double getValue();
}
