package unnamed;

/**
 * A slice or transient marker of a sample: where it is, where the part it ends began, when it was found (for the
 * fade-in of new markers in a waveform view), and the gain of the part.
 */
public class SliceMarker implements com.drarovan.flt.library.metadata.master.SliceMarker
{
    /** Where the marker is (pixels in a view, frames in a file). */
    public final double position;
    /** The time (milliseconds) the marker was shown first. */
    public final double time;
    /** Where the part that the marker ends began. */
    public final double start;
    /** The time (milliseconds) of the update that made the marker. */
    public final long updateTime;
    /** The gain of the part (linear). */
    public final double gain;

    public SliceMarker(final double position, final double time, final double start, final long updateTime,
        final double gain)
    {
        this.position = position;
        this.time = time;
        this.start = start;
        this.updateTime = updateTime;
        this.gain = gain;
    }

    /** A marker of a part of a file, from its start to its end (frames). */
    public static SliceMarker ofPart(final long start, final long end)
    {
        assert Checks.check(end >= start);
        return new SliceMarker(end, 0, start, 0, 1.0);
    }

    public double getPosition()
    {
        return position;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return position;
    }
}
