package unnamed;

/**
 * The quantities of a point that a {@link ValueModifier} can read and offset.
 */
public enum ModifierKeys
{
    /** The value (volume) of the point, 0..1. */
    VOLUME
    {
        @Override
        public Object valueOf(final EditablePoint point)
        {
            return Double.valueOf(point.getValue());
        }
    },
    /** The time of the point, in beats. */
    TIME
    {
        @Override
        public Object valueOf(final EditablePoint point)
        {
            return Double.valueOf(point.getTime());
        }
    };

    public abstract Object valueOf(EditablePoint point);
}
