package unnamed;

/**
 * Transfer data for a single time range, converted from a {@link TimeRangeDescriptor}.
 */
public class TimeRangeData implements TransferData
{
    public TimeRangeData()
    {
    }
}
