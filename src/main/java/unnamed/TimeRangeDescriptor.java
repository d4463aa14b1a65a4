package unnamed;

import java.util.List;

/**
 * Transfer data that describes time ranges (copied or dragged time selections).
 */
public class TimeRangeDescriptor implements TransferData
{
    private final List ranges;

    public TimeRangeDescriptor(final List ranges)
    {
        this.ranges = List.copyOf(ranges);
    }

    public List getRanges()
    {
        return ranges;
    }
}
