package unnamed;

/**
 * A point of an envelope: a time in beats, a value normalized to 0..1 and the shape of the curve that leaves it.
 */
public class EnvelopePoint implements NewEvent, EditablePoint, AutomationEvent
{
    private double time;
    private boolean obscured;
    private double value;
    private double shape;
    private CurveType curveType = CurveType.LINEAR;

    public static EnvelopePoint create(final double time, final double value, final double shape)
    {
        return new EnvelopePoint(time, value, shape);
    }

    protected EnvelopePoint(final double time, final double value, final double shape)
    {
        assert Checks.check(!Double.isNaN(time) && !Double.isNaN(value));
        this.time = time;
        this.value = value;
        this.shape = shape;
    }

    @Override
    public double getTime()
    {
        return time;
    }

    @Override
    public double getValue()
    {
        return value;
    }

    public void setValue(final double value)
    {
        assert Checks.check(!Double.isNaN(value));
        this.value = value;
    }

    /** How the curve runs from this point to the next. */
    public CurveType getCurveType()
    {
        return curveType;
    }

    public void setCurveType(final CurveType curveType)
    {
        this.curveType = java.util.Objects.requireNonNull(curveType);
    }

    @Override
    public double time()
    {
        return time;
    }

    @Override
    public void setTime(final double time)
    {
        assert Checks.check(!Double.isNaN(time));
        this.time = time;
    }

    /** Whether the point is covered by an edit being previewed. */
    @Override
    public boolean isHidden()
    {
        return obscured;
    }

    @Override
    public void setObscured(final boolean obscured)
    {
        this.obscured = obscured;
    }

    @Override
    public EnvelopePoint copy()
    {
        final EnvelopePoint copy = create(time, value, shape);
        copy.curveType = curveType;
        return copy;
    }

    @Override
    public String toString()
    {
        return "EnvelopePoint{time=" + time + ", value=" + value + ", shape=" + shape + ", curve=" + curveType + "}";
    }
}
