package unnamed;

/**
 * A stretch of a sample that slicing found or that the user set: where it starts and how long it is (seconds), whether
 * the user placed it, and the three zone parameters its slice carries.
 */
public class SliceSegment
{
    final double position;
    final double length;
    private final boolean userDefined;
    private final double parameter1;
    private final double parameter2;
    private final double parameter3;

    public SliceSegment(final double position, final double length, final boolean userDefined,
        final double parameter1, final double parameter2, final double parameter3)
    {
        assert Checks.check(length >= 0);
        this.position = position;
        this.length = length;
        this.userDefined = userDefined;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.parameter3 = parameter3;
    }

    /** A segment for a slice that analysis detected: not user defined, parameters at rest. */
    public static SliceSegment fromDetected(final DetectedSlice slice)
    {
        return new SliceSegment(slice.getPosition(), slice.getLength(), false, 0, 0, 0);
    }

    /** The segment of a slice of a resource (kept when slicing again if the user placed it). */
    public static SliceSegment fromSlice(final Slice slice)
    {
        return new SliceSegment(slice.getPosition(), slice.getLength(), slice.isManual(), slice.getZoneParameter1(),
            slice.getZoneParameter2(), slice.getZoneParameter3());
    }

    public double getPosition()
    {
        return this.position;
    }

    public double getLength()
    {
        return this.length;
    }

    public boolean isUserDefined()
    {
        return this.userDefined;
    }

    public double getParameter1()
    {
        return this.parameter1;
    }

    public double getParameter2()
    {
        return this.parameter2;
    }

    public double getParameter3()
    {
        return this.parameter3;
    }

    @Override
    public String toString()
    {
        return "SliceSegment[" + this.position + " +" + this.length + (this.userDefined ? ", user" : "") + "]";
    }
}
