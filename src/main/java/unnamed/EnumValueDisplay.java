package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How a value of an enumeration parameter is shown (in a menu, a combo box): its label and icon. */
public class EnumValueDisplay
{
    private final EnumValue value;
    private String label;

    public EnumValueDisplay(final EnumValue value)
    {
        assert Checks.check(value != null);
        this.value = value;
        this.label = value.getName();
    }

    public EnumValue getValue()
    {
        return value;
    }

    public void setLabel(final String label)
    {
        assert Checks.check(label != null);
        this.label = label;
    }
}
