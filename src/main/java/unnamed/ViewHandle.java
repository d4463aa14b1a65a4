package unnamed;

/**
 * A view of a value with a range.
 */
public interface ViewHandle
{
    Number getMinValue();

    Number getMaxValue();
}
