package unnamed;

/** A slice that analysis of a sample detected: its start and length in seconds. */
public class DetectedSlice
{
    private final double position;
    private final double length;

    public DetectedSlice(final double position, final double length)
    {
        assert Checks.check(length >= 0);
        this.position = position;
        this.length = length;
    }

    public double getPosition()
    {
        return this.position;
    }

    public double getLength()
    {
        return this.length;
    }
}
