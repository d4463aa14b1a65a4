package unnamed;

/**
 * Changes the points of an envelope on behalf of a modifier.
 */
public interface PointEditor
{
    void setValue(EditablePoint point, double value);
}
