/*
 * Computes a read-only Boolean that is true when the two wrapped values are equal or both null.
 * getValue recomputes on every call, so the result is current even with no listeners. Change
 * notification is lazy: the first addListener subscribes mListener to each observable source, the
 * last removeListener unsubscribes it, and onValueChange fires only when the result flips.
 */
package unnamed;

/**
 * true when the two values are equal
 */
public class AndBinding
    extends ValueChangeSupport<Boolean>
    implements BooleanValue
{
    protected final ObservableValue<?> mFirst;

    public AndBinding(final ObservableValue<?> first, final ObservableValue<?> second)
    {
        mFirst = first;
        mSecond = second;
        updateValue();
    }

    public AndBinding(final ObservableValue<?> first, final Object value)
    {
        mFirst = first;
        // A plain value is wrapped in ConstantValue so both sides are read through the same
        // ObservableValue calls.
        mSecond = new ConstantValue<>(value);
        updateValue();
    }

    @Override
    public boolean isObservable()
    {
        return mFirst.isObservable() || mSecond.isObservable();
    }

    @Override
    public boolean canValueChangeAtRuntime()
    {
        return mFirst.canValueChangeAtRuntime() || mSecond.canValueChangeAtRuntime();
    }

    @Override
    public boolean isSettable()
    {
        return false;
    }

    @Override
    public boolean getBoolValue()
    {
        return getValue();
    }

    @Override
    public Boolean getValue()
    {
        updateValue();
        return mValue;
    }

    protected void updateValue()
    {
        final Object firstValue = mFirst.getValue();
        final Object secondValue = mSecond.getValue();
        if (firstValue == null && secondValue == null)
        {
            // If comparing null to null we use true
            mValue = true;
        }
        else if (firstValue != null && firstValue.equals(secondValue))
        {
            // Reached only with a non-null first value: "a" against "a" gives true, while "a"
            // against null, or null against "a", falls through to false.
            mValue = true;
        }
        else
        {
            mValue = false;
        }
    }

    @Override
    public void setBoolValue(final boolean value)
    {
        // Both setters change nothing, and isSettable reports false.
        assert Invariants.check(false);
    }

    @Override
    public void setValue(final Boolean value)
    {
        assert Invariants.check(false);
    }

    @Override
    public void addListener(final ValueListener<Boolean> listener)
    {
        final boolean isFirst = !hasListeners();
        if (isFirst)
        {
            // Refresh before subscribing, so the first onValueChange compares against a current
            // baseline rather than one left over from when nobody listened.
            updateValue();
        }
        super.addListener(listener);
        if (isFirst)
        {
            // Non-observable sources are never subscribed, matching the same checks in
            // removeListener.
            if (mFirst.isObservable())
            {
                mFirst.addListener(mListener);
            }
            if (mSecond.isObservable())
            {
                mSecond.addListener(mListener);
            }
        }
    }

    @Override
    public void removeListener(final ValueListener<Boolean> listener)
    {
        super.removeListener(listener);
        // Only the last removal unsubscribes, so the sources hold mListener just while this
        // binding has listeners.
        if (!hasListeners())
        {
            if (mFirst.isObservable())
            {
                mFirst.removeListener(mListener);
            }
            if (mSecond.isObservable())
            {
                mSecond.removeListener(mListener);
            }
        }
    }

    private void onValueChange()
    {
        final boolean oldValue = mValue;
        updateValue();
        // Source events that leave the equality unchanged produce no notification.
        if (oldValue != mValue)
        {
            fireValueChanged(this, mValue, oldValue);
        }
    }

    private final ObservableValue<?> mSecond;
    private boolean mValue;
    private ValueListener mListener = context -> onValueChange();
}
