package unnamed;

/**
 * A peak in a {@link PeakMap}: a time and its value.
 */
public interface PeakMapEntry {

    /**
     * This is the time of the peak.
     */
    double getTime();

    /**
     * This is the peak's value at that time.
     */
    double getValue();
}
