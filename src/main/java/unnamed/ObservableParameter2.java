/*
 * Holds a float value, 100 by default, and an enabled flag, false by default, and notifies
 * listeners when either changes. Value writes pass through setValue, applyValue and updateValue,
 * which drops unchanged values, to setValueInternal, which stores the value, runs the
 * onValueChanged hook and fires listeners; the enabled flag follows the same kind of chain to
 * updateEnabled. Value listeners sit in one static map shared by all instances and keyed by
 * instance, while enabled listeners sit in a notifier per instance. The interface accessors at the
 * end return either the shared descriptor or the registry reference.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ParamHandle;
import com.drarovan.ramona.core.Registry;
import com.drarovan.ramona.core.ValueContext;

import java.util.HashMap;

public abstract class ObservableParameter2 extends ParameterBase implements Parameter {
    // Value listeners per parameter instance
    private static HashMap valueListeners;

    protected float value;
    /**
     * Created by the first addEnabledListener call and kept even after its last listener is
     * removed.
     */
    protected ChangeNotifier observers;
    protected boolean enabled;

    protected ObservableParameter2() {
        this.value = 100.0F;
        this.enabled = false;
    }

    protected final void onInit() {
    }

    @Override
    public void dispose() {
        assert Checks.check(!isDisposed());

        // Drops this instance's entry so the shared static map no longer refers to a disposed
        // parameter.
        if (valueListeners != null) {
            valueListeners.remove(this);
        }
        super.dispose();
    }

    public ParamRef getRef() {
        return (ParamRef) Registry.getInstance().lookup((ParamRef) this);
    }

    public ParamDescriptor getDescriptor() {
        return ParamDescriptor.INSTANCE;
    }

    public ValueContext createContext() {
        assert isAccessible();
        return new ValueContext(this, getDescriptor().getKey());
    }

    public float getValue() {
        assert isAccessible();
        return this.value;
    }

    public final void setValue(float f) {
        assert isAccessible();
        applyValue(f);
    }

    protected void applyValue(float f) {
        assert isAccessible();
        assert isAccessible();
        updateValue(f);
    }

    public final void updateValue(float f) {
        // Uses float ==, so -0.0 and 0.0 count as equal and the write is skipped, while NaN never
        // equals itself and always passes on.
        if (f == this.value) {
            return;
        }
        setValueInternal(f);
    }

    protected void setValueInternal(float f) {
        assert isAccessible();
        // The test is repeated because subclasses can call this protected method directly, without
        // going through updateValue.
        if (f != value) {
            // notifyChange runs before the field is assigned, so the field still holds the old
            // value while the new one arrives as an argument. Example: value 100, then
            // setValue(50): notifyChange gets 50, value becomes 50, onValueChanged receives 100,
            // and listeners get (context, 50, 100).
            notifyChange(getDescriptor().getKey(), this, f);
            float oldValue = value;
            value = f;
            onValueChanged(oldValue);
            if (valueListeners != null) {
                ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
                if (notifier != null) {
                    notifier.fireValueChanged(createContext(), f, oldValue);
                }
            }
        }
    }

    /**
     * Hook receiving the previous value; the field already holds the new one when it runs.
     */
    protected void onValueChanged(float f) {
        assert isAccessible();
    }

    public void addValueListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isAccessible();
        assert Checks.check(!isDisposed());
        if (valueListeners == null) {
            valueListeners = new HashMap();
        }

        // Gets this instance's notifier, or creates and stores one on first use.
        ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            valueListeners.put(this, notifier);
        }

        notifier.addListener(listener);
    }

    public void removeValueListener(ValueListener3 listener) {
        assert isAccessible();
        // The assertion expects an earlier addValueListener call; with assertions off, a missing
        // map or notifier is ignored.
        assert Checks.check(valueListeners != null);
        if (valueListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // Removing the notifier once it is empty keeps instances with no value listeners
                // out of the shared map.
                if (notifier.getListenerCount() == 0) {
                    valueListeners.remove(this);
                }
            }
        }
    }

    @Override
    public ParamHandle createHandle() {
        assert isAccessible();
        // Uses the descriptor's enabled key, where createContext uses the value key.
        return new ParamHandle(this, getDescriptor().getEnabledKey());
    }

    public boolean isEnabled() {
        assert isAccessible();
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        assert isAccessible();
        applyEnabled(z);
    }

    protected void applyEnabled(boolean z) {
        assert isAccessible();
        assert isAccessible();
        setEnabledIfChanged(z);
    }

    public final void setEnabledIfChanged(boolean z) {
        if (z == this.enabled) {
            return;
        }
        updateEnabled(z);
    }

    protected void updateEnabled(boolean enabled) {
        assert isAccessible();
        // Unlike the value path, this makes no notifyChange call: the flag is stored, the hook
        // gets the old flag, and observers receive a new handle with the new and old flags.
        // Example: going from false to true fires (handle, true, false).
        if (enabled != this.enabled) {
            boolean oldEnabled = this.enabled;
            this.enabled = enabled;
            onEnabledChanged(oldEnabled);
            if (this.observers != null) {
                ParamHandle handle = createHandle();
                this.observers.fireValueChanged(handle, enabled, oldEnabled);
            }
        }
    }

    protected void onEnabledChanged(boolean z) {
        assert isAccessible();
    }

    public void addEnabledListener(ValueListener3 listener) {
        assert Checks.check(listener != null);
        assert isAccessible();
        assert Checks.check(!isDisposed());
        if (this.observers == null) {
            this.observers = new ChangeNotifier();
        }

        this.observers.addListener(listener);
    }

    public void removeEnabledListener(ValueListener3 listener) {
        assert isAccessible();
        assert Checks.check(this.observers != null);
        if (this.observers != null) {
            this.observers.removeListener(listener);
        }
    }

    /**
     * The context, target and descriptor-typed accessors return the shared descriptor; the ref,
     * metadata and lookup accessors, and clone, return getRef's registry result.
     */
    @Override
    public ContextAccess getContextAccess() {
        return getDescriptor();
    }

    @Override
    public MetadataTarget getMetadataTarget() {
        return getRef();
    }

    @Override
    public Descriptor getTarget() {
        return getDescriptor();
    }

    @Override
    public ParameterBase asParameter() {
        return getRef();
    }

    @Override
    public DescriptorBase getDescriptorBase() {
        return getDescriptor();
    }

    @Override
    public RefBase getRefBase() {
        return getRef();
    }

    @Override
    public RefHandle getRefHandle() {
        return getRef();
    }

    @Override
    public DescriptorHandle getDescriptorHandle() {
        return getDescriptor();
    }

    @Override
    public DescriptorInfo getDescriptorInfo() {
        return getDescriptor();
    }

    @Override
    public RefInfo getRefInfo() {
        return getRef();
    }

    @Override
    public DescriptorKey getDescriptorKey() {
        return getDescriptor();
    }

    @Override
    public LookupContext getLookupContext() {
        return getRef();
    }

    @Override
    public DescriptorSpec getDescriptorSpec() {
        return getDescriptor();
    }

    @Override
    public RefSpec getRefSpec() {
        return getRef();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return getRef();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getDescriptor();
    }

    @Override
    public Object clone() {
        return getRef();
    }
}
