package unnamed;

/**
 * An ordered set of values (grid lines, beat times) that can be searched around a value. Searches that find no
 * value return negative infinity.
 */
public interface ValueGrid {

    /** @return The value closest to the given one */
    double nearest(double value);

    /** @return The smallest value at or above the given one */
    double ceiling(double value);

    /** @return The smallest value above the given one */
    double higher(double value);

    /** @return The largest value at or below the given one */
    double floor(double value);

    /** @return The largest value below the given one */
    double lower(double value);
}
