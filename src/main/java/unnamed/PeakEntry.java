package unnamed;

import java.util.Objects;

/**
 * A PeakEntry stores time and value coordinates of a peak
 */

class PeakEntry
{
    PeakEntry(PeakCollector collector, double time, double value)
    {
        Objects.requireNonNull(collector);
        this.time = time;
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }

    public double getTime()
    {
        return time;
    }

    private final double time;
    private final double value;
}
