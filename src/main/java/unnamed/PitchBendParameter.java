/*
 * Parameter named pitch_bend that formats its held value as an integer and reports a 14-bit width
 * with a formula joining two data values.
 */
package unnamed;

public class PitchBendParameter extends Parameter
{
    private final ValueHolderImpl valueHolder;

    PitchBendParameter()
    {
        super("pitch_bend");
        this.valueHolder = new ValueHolderImpl();
        this.setValueHolder(this.valueHolder);
    }

    public ValueHolder getValueHolder()
    {
        return this.valueHolder;
    }

    @Override
    public String formatValue(final Object[] array)
    {
        return Formatter.format((int) this.valueHolder.getValue(array));
    }

    @Override
    public String getFormula(final Object[] array)
    {
        // With each part below 128, data2 1 and data1 0 give 128, and data2 127 and data1 127 give
        // 16383, the largest 14-bit value.
        return "data2 << 7 | data1";
    }

    @Override
    public int getWidth(final Object[] array)
    {
        return 14;
    }
}
