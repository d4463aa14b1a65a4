package unnamed;

/**
 * A point event on a timeline lane (an automation point), as lanes create and playback reports it.
 */
public interface NewEvent
{
    /** The position of the event, in beats. */
    double getTime();

    /** The value of the point, normalized to 0..1. */
    double getValue();

    /** How the curve runs from this point to the next. */
    default CurveType getCurveType()
    {
        return CurveType.LINEAR;
    }

    /** The value of the point as the lane of the tag shows it. */
    default double valueAt(final TimelineTag tag)
    {
        return getValue();
    }

    /**
     * The value of the curve at the time, between this point and the next one (see {@link Interpolator}): held for
     * {@link CurveType#HOLD}, else on the (shaped) run from this point to the next.
     */
    default double valueBetween(final NewEvent next, final double time, final TimelineTag tag)
    {
        if (next == null)
            return valueAt(tag);
        return Interpolator.valueBetween(this, next, time, tag);
    }

    /** A point of the tag's lane at the time, on the curve between this point and the next. */
    default NewEvent segmentTo(final NewEvent next, final double time, final TimelineTag tag)
    {
        return tag.create(time, valueBetween(next, time, tag), getCurveType(), 0.0);
    }
}
