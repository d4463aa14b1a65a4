/*
 * Presents a source parameter through the mapping v -> 1 - v. Reads pass through convert and
 * writes pass through revert into the source. Because the mapping reverses order, the source's max
 * becomes this view's min and its min becomes this view's max.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.Objects;
import java.util.function.Function;

import unnamed.BooleanParameter;
import unnamed.ConvertingParameter;
import unnamed.ParameterScope;
import unnamed.ViewHandle;

// Exposes the source value as 1 - value, in both directions.
class InvertedRangeParameter extends ConvertingParameter implements ViewHandle {
    public InvertedRangeParameter(ParameterScope parameterBindingResolver, BooleanParameter source) {
        // The same lambda serves as both convert and revert because 1 - (1 - v) equals v.
        super(source, (Function<Double, Double>) v -> 1.0 - v, (Function<Double, Double>) v -> 1.0 - v);
        Objects.requireNonNull(parameterBindingResolver);
    }

    public Double getConvertedMin() {
        // The source must also implement ViewHandle, or this cast throws. A source range of 0 to
        // 10 gives a view min of 1 - 10 = -9.
        Double min = (Double) ((ViewHandle) getSource()).getMaxValue();
        return (Double) convert(min);
    }

    public Double getConvertedMax() {
        // For the same 0 to 10 source, the view max is 1 - 0 = 1.
        Double max = (Double) ((ViewHandle) getSource()).getMinValue();
        return (Double) convert(max);
    }

    public int getIntegerValue() {
        // intValue truncates toward zero, so a value of 0.7 gives 0.
        return ((Double) this.getValue()).intValue();
    }

    public long getLongValue() {
        return ((Double) this.getValue()).longValue();
    }

    public double getDoubleValue() {
        return (Double) this.getValue();
    }

    public void setIntegerValue(int value) {
        // The value is stored in the source, so revert maps it back first: setting 1 stores 0.
        this.getSource().setValue((Double) this.revert(Double.valueOf(value)));
    }

    public void setLongValue(long value) {
        this.getSource().setValue((Double) this.revert(Double.valueOf(value)));
    }

    public void setFloatValue(float value) {
        this.getSource().setValue((Double) this.revert(Double.valueOf(value)));
    }

    public void setDoubleValue(double value) {
        this.getSource().setValue((Double) this.revert(Double.valueOf(value)));
    }

    @Override
    public Number getMaxValue() {
        return this.getConvertedMax();
    }

    @Override
    public Number getMinValue() {
        return this.getConvertedMin();
    }
}
