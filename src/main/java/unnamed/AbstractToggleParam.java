/*
 * Holds three boolean document properties, enabled, bypassed and active, and every one of them
 * changes the same way. A public final method drops a call whose value matches the field.
 * Otherwise the protected change method records the change under a key from getContext(), stores
 * the value, runs an overridable hook with the old value, and notifies any listeners with the
 * property reference, new value and old value. Lifecycle calls pass to abstract do-methods, and
 * the view and proxy methods answer with the context, device host or device chain.
 */
package unnamed;

import java.util.List;

public abstract class AbstractToggleParam extends DocumentNode implements ToggleStateHolder {

    protected boolean enabled = false;
    /**
     * Each notifier stays null until its first add call, and the matching change method skips
     * notification while it is null.
     */
    protected ChangeNotifier enabledListeners;
    protected boolean bypassed = false;
    protected ChangeNotifier bypassedListeners;
    protected boolean active = false;
    protected ChangeNotifier activeListeners;

    protected AbstractToggleParam() {
    }

    protected final void init() {
    }

    public abstract DeviceHost getDeviceHost();

    /**
     * As shown it always throws. The PropertyRef getters and every change method ask it for a key,
     * so a subclass has to override it before any flag can change or be referenced; the view
     * methods near the end also return its result.
     */
    public ParamContext getContext() {
        throw new IllegalStateException();
    }

    public com.drarovan.flt.document.core.master.DeviceChain getDeviceChain() {
        // Calls the superclass getHostProxy, not the override below, so this does not recurse even
        // though getHostProxy returns this method's result.
        return (com.drarovan.flt.document.core.master.DeviceChain)super.getHostProxy();
    }

    @Override
    public List getChildren() {
        return super.getChildren();
    }

    public com.drarovan.flt.document.core.master.DeviceChain getDeviceAt(final int i) {
        return (com.drarovan.flt.document.core.master.DeviceChain)super.getDeviceView(i);
    }

    @Override
    public com.drarovan.ramona.core.PropertyRef getEnabledParam() {
        assert this.isAccessAllowed();
        // A new reference is built on every call, pairing this node with the enabled key from the
        // context.
        return new com.drarovan.ramona.core.PropertyRef(this, this.getContext().getEnabledKey());
    }

    @Override
    public boolean isEnabled() {
        assert this.isAccessAllowed();
        return this.enabled;
    }

    /**
     * Enabled is reached through applyEnabled, setEnabled, updateEnabled and changeEnabled in that
     * order. The bypassed and active chains take the same steps with the update and set names
     * swapped, so their public final method is the set one.
     */
    protected void applyEnabled(final boolean enabled) {
        assert this.isAccessAllowed();
        this.setEnabled(enabled);
    }

    protected void setEnabled(final boolean enabled) {
        assert this.isAccessAllowed();
        this.updateEnabled(enabled);
    }

    /**
     * With enabled false, updateEnabled(false) returns at once, and nothing is recorded or fired.
     */
    public final void updateEnabled(final boolean b) {
        if (b == this.enabled) {
            return;
        }
        this.changeEnabled(b);
    }

    protected void changeEnabled(final boolean b) {
        assert this.isAccessAllowed();
        // Checked again so that a direct call from a subclass with the current value also records
        // and fires nothing.
        if (b == this.enabled) {
            return;
        }
        // The change is recorded before the field is overwritten. The hook and listeners run only
        // after the new value is stored, so isEnabled already returns it inside them.
        this.recordValueChange(this.getContext().getEnabledKey(), this, b);
        final boolean enabled = this.enabled;
        this.enabled = b;
        // The hook receives the previous value, not the new one: a change from false to true
        // passes false.
        this.onEnabledChanged(enabled);
        if (this.enabledListeners != null) {
            final com.drarovan.ramona.core.PropertyRef enabledParam = this.getEnabledParam();
            // Listeners get the new value before the old one, so a change from false to true fires
            // (ref, true, false).
            this.enabledListeners.fireValueChanged(enabledParam, b, enabled);
        }
    }

    protected void onEnabledChanged(final boolean b) {
        assert this.isAccessAllowed();
    }

    /**
     * Registration needs a node that is not disposed, and this is checked by assertion only.
     */
    public void addEnabledListener(final ValueListener3 valueListener3) {
        assert com.drarovan.flt.document.core.master.Checks.verify(valueListener3 != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!this.isDisposed());
        if (this.enabledListeners == null) {
            this.enabledListeners = new ChangeNotifier();
        }
        this.enabledListeners.addListener(valueListener3);
    }

    public void removeEnabledListener(final ValueListener3 valueListener3) {
        assert this.isAccessAllowed();
        // The assertion demands an earlier add. With assertions disabled, a remove before any add
        // is ignored by the null check.
        assert com.drarovan.flt.document.core.master.Checks.verify(this.enabledListeners != null);
        if (this.enabledListeners != null) {
            this.enabledListeners.removeListener(valueListener3);
        }
    }

    @Override
    public com.drarovan.ramona.core.PropertyRef getBypassedParam() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.PropertyRef(this, this.getContext().getBypassedKey());
    }

    @Override
    public boolean isBypassed() {
        assert this.isAccessAllowed();
        return this.bypassed;
    }

    protected void applyBypassed(final boolean bypassed) {
        assert this.isAccessAllowed();
        this.updateBypassed(bypassed);
    }

    protected void updateBypassed(final boolean bypassed) {
        assert this.isAccessAllowed();
        this.setBypassed(bypassed);
    }

    public final void setBypassed(final boolean b) {
        if (b == this.bypassed) {
            return;
        }
        this.changeBypassed(b);
    }

    protected void changeBypassed(final boolean b) {
        assert this.isAccessAllowed();
        if (b == this.bypassed) {
            return;
        }
        // Same order as changeEnabled: record, store, run the hook with the old value, then fire
        // (ref, new, old).
        this.recordValueChange(this.getContext().getBypassedKey(), this, b);
        final boolean bypassed = this.bypassed;
        this.bypassed = b;
        this.onBypassedChanged(bypassed);
        if (this.bypassedListeners != null) {
            final com.drarovan.ramona.core.PropertyRef bypassedParam = this.getBypassedParam();
            this.bypassedListeners.fireValueChanged(bypassedParam, b, bypassed);
        }
    }

    protected void onBypassedChanged(final boolean b) {
        assert this.isAccessAllowed();
    }

    public void addBypassedListener(final ValueListener3 valueListener3) {
        assert com.drarovan.flt.document.core.master.Checks.verify(valueListener3 != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!this.isDisposed());
        if (this.bypassedListeners == null) {
            this.bypassedListeners = new ChangeNotifier();
        }
        this.bypassedListeners.addListener(valueListener3);
    }

    public void removeBypassedListener(final ValueListener3 valueListener3) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(this.bypassedListeners != null);
        if (this.bypassedListeners != null) {
            this.bypassedListeners.removeListener(valueListener3);
        }
    }

    @Override
    public com.drarovan.ramona.core.PropertyRef getActiveParam() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.PropertyRef(this, this.getContext().getActiveKey());
    }

    @Override
    public boolean isActive() {
        assert this.isAccessAllowed();
        return this.active;
    }

    protected void applyActive(final boolean active) {
        assert this.isAccessAllowed();
        this.updateActive(active);
    }

    protected void updateActive(final boolean active) {
        assert this.isAccessAllowed();
        this.setActive(active);
    }

    public final void setActive(final boolean b) {
        if (b == this.active) {
            return;
        }
        this.changeActive(b);
    }

    protected void changeActive(final boolean b) {
        assert this.isAccessAllowed();
        if (b == this.active) {
            return;
        }
        this.recordValueChange(this.getContext().getActiveKey(), this, b);
        final boolean active = this.active;
        this.active = b;
        this.onActiveChanged(active);
        if (this.activeListeners != null) {
            final com.drarovan.ramona.core.PropertyRef activeParam = this.getActiveParam();
            this.activeListeners.fireValueChanged(activeParam, b, active);
        }
    }

    protected void onActiveChanged(final boolean b) {
        assert this.isAccessAllowed();
    }

    public void addActiveListener(final ValueListener3 valueListener3) {
        assert com.drarovan.flt.document.core.master.Checks.verify(valueListener3 != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(!this.isDisposed());
        if (this.activeListeners == null) {
            this.activeListeners = new ChangeNotifier();
        }
        this.activeListeners.addListener(valueListener3);
    }

    public void removeActiveListener(final ValueListener3 valueListener3) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.Checks.verify(this.activeListeners != null);
        if (this.activeListeners != null) {
            this.activeListeners.removeListener(valueListener3);
        }
    }

    /**
     * The lifecycle calls are final and only assert access before calling the abstract do-method,
     * so subclasses give behaviour through doActivate, doDeactivate and doFlush.
     */
    @Override
    public final void activate() {
        assert this.isAccessAllowed();
        this.doActivate();
    }

    protected abstract void doActivate();

    @Override
    public final void deactivate() {
        assert this.isAccessAllowed();
        this.doDeactivate();
    }

    protected abstract void doDeactivate();

    @Override
    public final void flush() {
        assert this.isAccessAllowed();
        this.doFlush();
    }

    protected abstract void doFlush();

    /**
     * From here on, the view and proxy methods hand out the same few objects under different
     * interface types: the context, the device host, and the device chain or the device at an
     * index.
     */
    @Override
    public ResetType getDeviceContext() {
        return this.getContext();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getDeviceSlot(final int n) {
        return this.getDeviceAt(n);
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getDeviceChainView() {
        return this.getDeviceChain();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getDeviceHostView() {
        return this.getDeviceHost();
    }

    @Override
    public TypeInfo getContextView() {
        return this.getContext();
    }

    @Override
    public DocumentNode getDeviceHostProxy() {
        return this.getDeviceHost();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getDeviceView(final int n) {
        return this.getDeviceAt(n);
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getHostProxy() {
        return this.getDeviceChain();
    }

    @Override
    public TypeDescriptor getContextProxy() {
        return this.getContext();
    }

    @Override
    public HostNode getHostNode() {
        return this.getDeviceHost();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getViewProxy() {
        return this.getDeviceHost();
    }

    @Override
    public ContextAccessor getContextHandle() {
        return this.getContext();
    }

    @Override
    public Object clone() {
        return this.getDeviceHost();
    }

    @Override
    public com.drarovan.flt.document.core.iface.DeviceChainInterface getDeviceChainIface() {
        return this.getDeviceChain();
    }
}
