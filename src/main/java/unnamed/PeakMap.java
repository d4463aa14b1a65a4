package unnamed;

import java.util.Collection;

/**
 * Peak values by time, one value per time.
 */
public interface PeakMap {

    boolean contains(double time);

    /** @return The value at the time; the time must be contained */
    double get(double time);

    void put(double time, double value);

    /** @return The peaks, by ascending time */
    Collection<PeakMapEntry> entries();
}
