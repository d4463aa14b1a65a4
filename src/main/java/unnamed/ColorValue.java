/*
 * Wraps a PaintColor as a color source, asserting it is non-null.
 */
package unnamed;

public class ColorValue extends ColorValueBase implements ColorSource
{

    public ColorValue(final PaintColor value)
    {
        super(value);
        assert Invariants.ensure(value != null);
    }

}
