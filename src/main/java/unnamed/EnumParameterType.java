package unnamed;

import com.drarovan.ramona.core.EnumValue;

/**
 * The value type of an enumeration parameter: its name and id, its values in order, and how each of them is shown.
 */
public abstract class EnumParameterType
{
    private final String name;
    private final int id;

    protected EnumParameterType(final String name, final int id)
    {
        assert Checks.check(name != null && !name.isEmpty());
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    /** The values, in the order they are offered. */
    public abstract EnumValue[] getReferences();

    /** Sets how the value of the display is shown. */
    protected abstract void apply(EnumValueDisplay display);

    /** How the value is shown. */
    public EnumValueDisplay display(final EnumValue value)
    {
        final EnumValueDisplay display = new EnumValueDisplay(value);
        apply(display);
        return display;
    }
}
