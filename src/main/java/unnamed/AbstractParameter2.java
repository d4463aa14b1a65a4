/*
 * Abstract node that keeps three observable properties: an active flag, an enabled flag and a
 * reference to a ValueTarget. Each public final setter returns early when the value is unchanged.
 * Otherwise it calls a protected apply method, which stores the new value, runs an overridable
 * onXChanged hook with the old value and then notifies listeners. Active listeners live in a
 * lazily created per-instance notifier. Enabled and target listeners live in static maps keyed by
 * node, which dispose cleans up. The many interface accessors at the end all resolve to
 * getDescriptor() or getHandle().
 */
package unnamed;

import com.drarovan.ramona.core.HandleFactory;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.ValueKey;

import java.util.HashMap;

public abstract class AbstractParameter2 extends AbstractNode implements ParameterLike {

    protected AbstractParameter2() { }

    protected final void initHook() { }

    @Override
    public void dispose() {
        // The static listener maps hold each node strongly as a key, so this node's entries are
        // removed before the superclass dispose runs; otherwise the maps would keep the disposed
        // node reachable.
        assert Asserts.check(!isDisposed());

        if (enabledListeners != null) {
            enabledListeners.remove(this);
        }
        if (targetListeners != null) {
            targetListeners.remove(this);
        }
        super.dispose();
    }

    public AbstractMenuBase getHandle() {
        // The cast requires the concrete subclass to be an AbstractMenuBase, or a
        // ClassCastException follows; a handle is requested from the factory on every call.
        return (AbstractMenuBase) HandleFactory.getInstance().createHandle((AbstractMenuBase) this);
    }

    public MenuTypeBase getDescriptor() {
        // The descriptor supplies the property identifiers used to build the change keys below, so
        // every key depends on this value.
        return MenuTypeBase.DEFAULT;
    }

    // life-state

    protected boolean active = false;

    /**
     * A new key pairing this node with the descriptor's active property; applyActive builds one
     * only when listeners exist.
     */
    public ValueKey createActiveKey() {
        assert isAccessAllowed();

        return new ValueKey(this, getDescriptor().getActiveProperty());
    }

    public boolean isActive() {
        assert isAccessAllowed();

        return active;
    }

    public final void setActive(boolean active) {
        if (active == this.active) {
            return;
        }
        // applyActive repeats the equality check, so subclasses calling it directly stay guarded
        // too.
        applyActive(active);
    }

    protected void applyActive (boolean active) {
        assert isAccessAllowed();

        if (active == this.active) {
            return;
        }
        // The field is updated before the hook, so the hook sees the new value and gets the old
        // one as its argument; listeners fire last, e.g. false to true gives
        // onActiveChanged(false) then fireValueChanged(key, true, false).
        boolean wasActive = this.active;
        this.active = active;
        onActiveChanged(wasActive);
        if (stateListeners != null) {
            ValueKey key = createActiveKey();
            stateListeners.fireValueChanged(key, active, wasActive);
        }
    }

    protected void onActiveChanged(boolean wasActive) {
        assert isAccessAllowed();
    }

    /**
     * Stays null until the first addStateListener, which lets applyActive skip building a key when
     * nobody listens.
     */
    protected ChangeNotifier stateListeners;

    public void addStateListener(ValueListener3 listener) {
        assert Asserts.check(listener != null);
        assert isAccessAllowed();
        assert Asserts.check(!isDisposed());

        if (stateListeners == null) {
            stateListeners = new ChangeNotifier();
        }
        stateListeners.addListener(listener);
    }

    public void removeStateListener(ValueListener3 listener) {
        assert isAccessAllowed();
        // Removing before any add trips the assertion when assertions are enabled and is a no-op
        // otherwise.
        assert Asserts.check(stateListeners != null);

        if (stateListeners != null) {
            stateListeners.removeListener(listener);
        }
    }

    // enablement

    protected boolean enabled = true;

    /**
     * Shared by all instances and keyed by node, so lookups depend on the node's equals and
     * hashCode; each value is that node's ChangeNotifier.
     */
    private static HashMap enabledListeners;

    public ValueKey createEnabledKey() {
        assert isAccessAllowed();

        return new ValueKey(this, getDescriptor().getEnabledProperty());
    }

    public boolean isEnabled() {
        assert isAccessAllowed();

        return enabled;
    }

    /**
     * Not final, unlike setEnabled, so subclasses can override what a request does before it
     * reaches the final setter.
     */
    public void requestEnabled(boolean enabled) {
        assert isAccessAllowed();

        setEnabled(enabled);
    }

    public final void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        applyEnabled(enabled);
    }

    protected void applyEnabled (boolean enabled) {
        assert isAccessAllowed();

        if (enabled == this.enabled) {
            return;
        }
        // As with active, the hook sees the new field value; listeners are looked up in the static
        // map, and firing happens only if this node has a notifier.
        boolean wasEnabled = this.enabled;
        this.enabled = enabled;
        onEnabledChanged(wasEnabled);
        if (enabledListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get(this);
            if (notifier != null) {
                ValueKey key = createEnabledKey();
                notifier.fireValueChanged(key, enabled, wasEnabled);
            }
        }
    }

    protected void onEnabledChanged(boolean wasEnabled) {
        assert isAccessAllowed();
    }

    public void addEnabledListener(ValueListener3 listener) {
        assert Asserts.check(listener != null);
        assert isAccessAllowed();
        assert Asserts.check(!isDisposed());

        // The map and this node's notifier are both created on demand; repeated adds reuse the
        // same notifier.
        if (enabledListeners == null) {
            enabledListeners = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            enabledListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeEnabledListener(ValueListener3 listener) {
        assert isAccessAllowed();
        assert Asserts.check(enabledListeners != null);

        if (enabledListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) enabledListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // The entry is dropped once the last listener leaves, so the static map stops
                // holding this node.
                if (notifier.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }

    // target

    protected ValueTarget target;

    private static HashMap targetListeners;

    public ValueTarget getTarget() {
        assert isAccessAllowed();

        return target;
    }

    /**
     * The holder is cast to ValueTarget, and null passes through and clears the target.
     */
    public void setTargetHolder(TargetHolder holder) {
        assert isAccessAllowed();
        assert Asserts.check(holder == null || holder instanceof ValueTarget);

        assert isAccessAllowed();

        setTarget((ValueTarget)holder);
    }

    public final void setTarget(ValueTarget target) {
        assert Asserts.check(target == null || target instanceof ValueTarget);
        assert isAccessAllowed();

        // Compares with equals, not identity, treating two nulls as equal; an equal but distinct
        // target causes no change.
        if ((this.target == null && target == null) ||
            (this.target != null && target != null && this.target.equals(target))) {
            return;
        }
        applyTarget(target);
    }

    protected void applyTarget (ValueTarget target) {
        assert target == null || target instanceof ValueTarget;
        assert isAccessAllowed();

        // For a strong target property, the new target is bound to this node as owner and
        // registered as a child. The previous target is unbound only after listeners run, so they
        // still see it bound. For example, A to B runs B.bindOwner, registerChild(B),
        // onTargetChanged(A), fire(B, A), then A.bindOwner(null, null).
        boolean hasStrongReference = getDescriptor().getTargetProperty().getReferenceStrength() == ReferenceStrength.STRONG;
        if ((this.target == null && target == null) || (this.target != null && this.target.equals(target))) {
            return;
        }
        ValueTarget previousTarget = this.target;
        this.target = target;
        if (target != null && hasStrongReference) {
            target.bindOwner(getDescriptor().getTargetProperty(), this);
            registerChild(target);
        }
        onTargetChanged(previousTarget);
        if (targetListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier) targetListeners.get(this);
            if (notifier != null) {
                // Target notifications are keyed by a ReferenceParameter rather than a ValueKey.
                ReferenceParameter parameter = new ReferenceParameter(this, getDescriptor().getTargetProperty());
                notifier.fireValueChanged(parameter, target, previousTarget);
            }
        }
        if (previousTarget != null && hasStrongReference) {
            previousTarget.bindOwner((ReferenceProperty) null, (MetadataHolder) null);
        }
    }

    /**
     * Receives the previous target, while this.target already holds the new one.
     */
    protected void onTargetChanged(ValueTarget dontUse) {
        assert isAccessAllowed();
    }

    public void addTargetListener(ValueListener3 listener) {
        assert Asserts.check(listener != null);
        assert isAccessAllowed();
        assert Asserts.check(!isDisposed());

        if (targetListeners == null) {
            targetListeners = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier)targetListeners.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            targetListeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeTargetListener(ValueListener3 listener) {
        assert Asserts.check(listener != null);
        assert isAccessAllowed();
        assert Asserts.check(targetListeners != null);

        if (targetListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier)targetListeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    targetListeners.remove(this);
                }
            }
        }
    }

    // inheriting

    @Override
    public void checkInvariants() throws InvariantFailedException {
        // Adds no checks of its own beyond the superclass invariants.
        super.checkInvariants();
    }

    /**
     * Every descriptor-style accessor from here on returns the same getDescriptor() result.
     */
    @Override
    public ContextAccess getContextAccess() {
        return getDescriptor();
    }

    @Override
    public MetadataTarget getMetadataTarget() {
        // Every handle-style accessor returns getHandle(), so each call goes back through the
        // factory.
        return getHandle();
    }

    @Override
    public MenuType getMenuType() {
        return getDescriptor();
    }

    @Override
    public AbstractNode getNode() {
        return getHandle();
    }

    @Override
    public ItemDescriptor getItemDescriptor() {
        return getDescriptor();
    }

    @Override
    public ItemHandle getItemHandle() {
        return getHandle();
    }

    @Override
    public SliderType getSliderType() {
        return getDescriptor();
    }

    @Override
    public SliderBase getSliderBase() {
        return getHandle();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor() {
        return getDescriptor();
    }

    @Override
    public ChildWindow getChildWindow() {
        return getHandle();
    }

    @Override
    public ControlDescriptor getControlDescriptor() {
        return getDescriptor();
    }

    @Override
    public ControlHandle getControlHandle() {
        return getHandle();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return getHandle();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getDescriptor();
    }

    @Override
    public Object clone() {
        // Returns a factory handle instead of calling super.clone, so no field copy of this node
        // is made.
        return getHandle();
    }
}
