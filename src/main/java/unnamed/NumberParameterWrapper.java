/*
 * Passes each number getter and setter here straight to the parameter given to the constructor, so
 * subclasses override only the calls they change and inherit plain forwarding for the rest.
 */
package unnamed;

public abstract class NumberParameterWrapper extends ParameterWrapper implements NumberParameter {
    public NumberParameterWrapper(NumberParameter wrapped) {
        super(wrapped);
    }

    public NumberParameter getWrapped() {
        // This must call super.getDelegate() rather than getDelegate(): the override below calls
        // this method, so going through it would recurse without end.
        return (NumberParameter) super.getDelegate();
    }

    @Override
    public Number getMinValue() {
        return getWrapped().getMinValue();
    }

    @Override
    public Number getMaxValue() {
        return getWrapped().getMaxValue();
    }

    @Override
    public int getIntegerValue() {
        return getWrapped().getIntegerValue();
    }

    @Override
    public long getLongValue() {
        return getWrapped().getLongValue();
    }

    @Override
    public double getDoubleValue() {
        return getWrapped().getDoubleValue();
    }

    @Override
    public void setIntegerValue(int value) {
        getWrapped().setIntegerValue(value);
    }

    @Override
    public void setLongValue(long value) {
        getWrapped().setLongValue(value);
    }

    @Override
    public void setFloatValue(float value) {
        getWrapped().setFloatValue(value);
    }

    @Override
    public void setDoubleValue(double value) {
        getWrapped().setDoubleValue(value);
    }

    /**
     * Routes through getWrapped, so getDelegate returns the same object the number accessors use.
     */
    @Override
    public ParameterValue getDelegate() {
        return getWrapped();
    }
}
