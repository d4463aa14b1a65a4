package unnamed;

import java.util.Arrays;

/** The three free modulation parameters ("parameter-1" .. "parameter-3") of a zone or a slice in a sample file. */
public class ParameterSet
{
    public static final int COUNT = 3;

    private final double[] values = new double[COUNT];

    public double getParameter(final int index)
    {
        assert Checks.check(index >= 0 && index < COUNT);
        return this.values[index];
    }

    public void setParameter(final int index, final double value)
    {
        assert Checks.check(index >= 0 && index < COUNT);
        this.values[index] = value;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof ParameterSet other && Arrays.equals(this.values, other.values);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.values);
    }
}
