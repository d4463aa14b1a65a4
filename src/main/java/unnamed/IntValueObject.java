/*
 * Integer-valued document object whose writes pass through a fixed chain: setValue calls
 * applyValue, which hands the value to updateValue. updateValue ignores unchanged values and runs
 * commitValue inside Transactions.perform when a transaction is active, or directly otherwise.
 * commitValue records the change, stores the new value, calls the onValueChanged hook and then
 * notifies listeners. Listeners live in one static map shared by all instances, keyed by object
 * and created on first registration, so destroy and removeValueListener drop entries. Most views
 * of the object are served by a ProxyFactory proxy, and every type-info query returns the INTEGER
 * kind.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Parameter;
import com.drarovan.ramona.core.ProxyFactory;

import java.util.HashMap;

public abstract class IntValueObject extends ValueObject implements IntValueSource{

    /**
     * Static map from each object to its IntValueListeners; it stays null until the first listener
     * is added on any instance.
     */
    private static HashMap valueListeners;

    protected int value = 0;

    protected IntValueObject() {}

    /**
     * Stores a value without recording a change or notifying anyone, unlike setValue.
     */
    protected final void setRawValue(int value) {
        this.value = value;
    }

    @Override
    public void destroy() {
        // Drops this object's listener entry so the shared static map stops referencing it after
        // destruction.
        assert Checks.check(!isDisposed());
        if (valueListeners != null)
            valueListeners.remove(this);
        super.destroy();
    }

    public IntValue toProxy() {
        return (IntValue)ProxyFactory.getInstance().proxyFor((IntValue)this);
    }

    public ValueKind getKind() {
        return ValueKind.INTEGER;
    }

    @Override
    public IntegerParameter getIntegerParameter() {
        assert isValid();
        // A new IntegerParameter is built on each call from this object and the kind's id.
        return new IntegerParameter(this, getKind().getId());
    }

    public int getValue() {
        assert isValid();
        return value;
    }

    public final void setValue(int value) {
        assert isValid();
        applyValue(value);
    }

    /**
     * Overridable step between setValue and updateValue, where a subclass can adjust the value
     * before it is committed.
     */
    protected void applyValue(int value) {
        assert isValid();
        assert isValid();
        updateValue(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void updateValue(int value) {
        if (value == this.value)
            return;

        // With a transaction active the commit is passed to Transactions.perform together with
        // this object and the kind id; otherwise it happens at once.
        if (Transactions.active)
            Transactions.perform(this, getKind().getId(), () -> commitValue(value));
        else
            commitValue(value);
    }

    protected void commitValue(int value) {
        assert Checks.check(value >= Integer.MIN_VALUE);
        assert Checks.check(value <= Integer.MAX_VALUE);
        assert isValid();

        // The equality test is repeated here, so a commit for a value already held records nothing
        // and fires nothing.
        if (value != this.value) {
            recordChange(getKind().getId(), this, value);
            var oldValue = this.value;
            this.value = value;
            // The subclass hook sees the change before listeners do; listeners then get a fresh
            // IntegerParameter plus the new and old values, e.g. 7 and 3 when changing from 3 to
            // 7.
            onValueChanged(oldValue);
            if (valueListeners != null) {
                var listeners = (IntValueListeners)valueListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(getIntegerParameter(), value, oldValue);
            }
        }

    }

    protected void onValueChanged(int oldvalue) {
        assert isValid();
    }

    public void addValueListener(ChangeListener listener) {
        assert Checks.check(listener != null);
        assert isValid();
        assert Checks.check(!isDisposed());

        // The map and each object's listener set are created lazily on first registration.
        if (valueListeners == null)
            valueListeners = new HashMap();

        var listeners = (IntValueListeners)valueListeners.get(this);

        if (listeners == null) {
            listeners = new IntValueListeners();
            valueListeners.put(this, listeners);
        }

        listeners.addListener(listener);
    }

    public void removeValueListener(ChangeListener listener) {
        assert isValid();
        assert Checks.check((valueListeners != null));

        if (valueListeners != null) {
            var listeners = (IntValueListeners)valueListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                // Removing the last listener also removes the map entry, so an object with no
                // listeners has no entry.
                if (listeners.getListenerCount() == 0)
                    valueListeners.remove(this);
            }
        }
    }

    @Override
    public Parameter getParameter() {
        return getIntegerParameter();
    }

    @Override
    public ValueTypeInfo getValueTypeInfo() {
        return getKind();
    }

    /**
     * Metadata, element, value-holder and numeric views all resolve to the ProxyFactory proxy for
     * this object.
     */
    @Override
    public MetadataTarget getMetadataTarget() {
        return toProxy();
    }

    @Override
    public TypeInfo getTypeInfo() {
        return getKind();
    }

    @Override
    public ValueObject asValueObject() {
        return toProxy();
    }

    @Override
    public NumericTypeInfo getNumericTypeInfo() {
        return getKind();
    }

    @Override
    public ValueHolder asValueHolder() {
        return toProxy();
    }

    @Override
    public ScalarTypeInfo getScalarTypeInfo() {
        return getKind();
    }

    @Override
    public NumericValueObject asNumericValue() {
        return toProxy();
    }

    @Override
    public PrimitiveTypeInfo getPrimitiveTypeInfo() {
        return getKind();
    }

    @Override
    public ScalarValueObject asScalarValue() {
        return toProxy();
    }

    @Override
    public Element asElement() {
        return toProxy();
    }

    @Override
    public BasicTypeInfo getBasicTypeInfo() {
        return getKind();
    }

    /**
     * clone returns the same proxy as the as* methods instead of calling super.clone.
     */
    @Override
    public Object clone() {
        return toProxy();
    }
}
