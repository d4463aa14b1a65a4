package unnamed;

import java.util.Objects;

/**
 * Converts transfer data of one type into transfer data of another type.
 */
public abstract class DataConverter
{
    private final Class sourceType;
    private final Class targetType;

    protected DataConverter(final Class sourceType, final Class targetType)
    {
        this.sourceType = Objects.requireNonNull(sourceType);
        this.targetType = Objects.requireNonNull(targetType);
    }

    /** Whether this converter accepts the data; only called with data of the source type. */
    public boolean canConvert(final TransferData data)
    {
        return true;
    }

    /** Converts data of the source type; the result is of the target type. */
    protected abstract TransferData convert(TransferData data);

    /** Whether the data is of the source type and this converter accepts it. */
    public boolean accepts(final TransferData data)
    {
        return sourceType.isInstance(data) && canConvert(data);
    }
}
