/*
 * Keeps a document item's observable state and routes its events to subclasses. The state is a
 * UUID, seven boolean flags and four integer values, each keyed by an id taken from the master
 * node. Every value follows one path: an entry method, one or two overridable apply steps, a final
 * setter that drops equal values, then a change method. The change method records the change,
 * stores the field, runs a hook and notifies that value's lazily created listeners. Several event
 * entry points check the item's EventSink aspect and, while it is dispatching, hand the call to
 * the ValueTransaction instead of the abstract handler. Nearly every member asserts that the
 * caller is on the owner thread.
 */
package com.drarovan.flt.document.core.master;

import java.util.UUID;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.DocumentItemApi;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ScopeValue;
import com.drarovan.ramona.core.UuidValue;

import unnamed.ChangeNotifier;
import unnamed.ChildInfo;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.CoreRef;
import unnamed.EventData;
import unnamed.GestureData;
import unnamed.LookupContext;
import unnamed.ListenerRegistry;
import unnamed.NodeBase;
import unnamed.NodeHandle;
import unnamed.ObjectInfo;
import unnamed.ObjectRef;
import unnamed.ObjectUtil;
import unnamed.OwnerNode;
import unnamed.ParentNode;
import unnamed.StateEvent;
import unnamed.ValueData;
import unnamed.ValueInfo;
import unnamed.ValueListener3;
import unnamed.ValueTransaction;
import unnamed.WrappedNode;

/**
 * Subclasses supply the core element, the master node and the abstract handlers for events,
 * refreshes and commits; this base holds the stored values and the notification plumbing shared by
 * all of them.
 */
public abstract class DocumentItemBase extends DocumentElement implements DocumentItemApi {

    protected DocumentItemBase() {}

    /**
     * The core element returned here also backs several interface accessors near the end of the
     * class, such as getCoreRef, getMetadataHolder and getLookupContext.
     */
    public abstract CoreElement getCore();

    /**
     * Master node holding the value ids. Subclasses have to override this.
     */
    public MasterNode getMaster() {
        // The scope initializer, every newXValue factory and every change method call getMaster(),
        // so a subclass that keeps this default fails with IllegalStateException on the first such
        // call.
        throw new IllegalStateException();
    }

    /**
     * Writes the field directly, skipping recordChange, onUuidChanged and the uuid listeners; use
     * updateUuid or assignUuid when the change must be recorded and observed.
     */
    protected final void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }


    /**
     * This field initializer runs during construction and calls getMaster(), so construction only
     * completes when the subclass override of getMaster() can already return a master at that
     * point.
     */
    private final ScopeValue scope = new ScopeValue(this, getMaster().getScopeId());


    /**
     * Gives the same scope object as getScopeHandle, but with the owner-thread assertion.
     */
    public ScopeValue getScope() {
        assert isOwnerThread();
        return scope;
    }


    /**
     * Starts as null, so the first updateUuid with any non-null UUID counts as a change and
     * reports null as the previous value.
     */
    protected UUID uuid = null;

    /**
     * Stays null until the first addUuidListener; while null, changeUuid skips building a value
     * reference and notifying.
     */
    protected ChangeNotifier uuidListeners;

    /**
     * Creates a reference to the uuid value.
     */
    public UuidValue newUuidValue() {
        assert isOwnerThread();
        // Builds a new reference on each call, binding this item to the master's uuid id;
        // changeUuid creates one per notification and passes it to the listeners.
        return new UuidValue(this, getMaster().getUuidId());
    }

    public UUID getUuid() {
        assert isOwnerThread();
        return uuid;
    }

    /**
     * Final public entry for the uuid; it passes through applyUuid so a subclass can intercept the
     * write before updateUuid decides whether anything changed.
     */
    public final void assignUuid(final UUID uuid) {
        assert isOwnerThread();
        applyUuid(uuid);
    }

    /**
     * Updates the stored value. Any changes are propagated to
     * listeners.
     */
    protected void applyUuid(final UUID uuid) {
        // Overridable step between assignUuid and updateUuid; an override that does not call
        // updateUuid leaves the stored value, the change record and the listeners untouched.
        assert isOwnerThread();
        updateUuid(uuid);
    }

    /**
     * A full update of the value means that listeners will be notified if it was changed.
     */
    public final void updateUuid(final UUID uuid) {
        // Null is rejected only when assertions are enabled; with them off, a null argument makes
        // the equals call below throw NullPointerException.
        assert Checks.check(uuid != null);
        // An equal UUID is a no-op: nothing is recorded and no hook or listener runs. Calling
        // updateUuid twice with the same UUID notifies the listeners once.
        if (! uuid.equals(this.uuid)) {
            changeUuid(uuid);
        }
    }

    protected void changeUuid(final UUID uuid) {

        assert isOwnerThread();
        assert Checks.check(uuid != null);

        // Checked again because changeUuid is protected and a subclass may call it directly
        // without going through updateUuid.
        if (! uuid.equals(this.uuid)) {

            // Record the change.
            recordChange(getMaster().getUuidId(), this, uuid);

            // Update without any further notification.
            final UUID previousValue = this.uuid;
            // The old value is captured before the write, after the change has been recorded with
            // the new value, so both the hook and the listeners receive the previous value
            // alongside the stored one.
            this.uuid = uuid;

            // The hook runs after the field is updated and before the listeners fire, so any state
            // the subclass adjusts here is already in place when listeners read it.
            onUuidChanged(previousValue);

            if (uuidListeners != null) {
                // The value reference is built only when listeners exist; it is passed together
                // with the new and previous values.
                final UuidValue valueRef = newUuidValue();
                uuidListeners.fireValueChanged(valueRef, uuid, previousValue);
            }
        }

    }



    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onUuidChanged(final UUID previousValue) {
        // The default hook only checks the thread; overrides can react to the change, with the new
        // value already in the field.
        assert isOwnerThread();

        // Note that we do NOT notify the listeners here.
    }

    /**
     * Adds a change notifier on the value.
     */
    public void addUuidListener(final ValueListener3<UuidValue> listener) {

        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listeners may not be added while a transaction is open; this is enforced only as an
        // assertion.
        assert Checks.check(!isInTransaction());

        if (uuidListeners == null) {
            // The notifier is created on first use, so items that nobody observes carry no
            // notifier object.
            uuidListeners = new ChangeNotifier();
        }

        uuidListeners.addListener(listener);
    }


    public void removeUuidListener(final ValueListener3<UuidValue> listener) {
        assert isOwnerThread();
        // Removing without any prior add trips this assertion; with assertions off the call simply
        // does nothing.
        assert Checks.check(uuidListeners != null);

        if (uuidListeners != null) {
            uuidListeners.removeListener(listener);
        }
    }

    @Override
    public BooleanValue newEnabledValue() {
        assert isOwnerThread();
        // Fresh reference to the enabled value under the master's enabled id, built on every call.
        return new BooleanValue(this, getMaster().getEnabledId());
    }


    /**
     * Default implementation of the enabled flag.
     */
    @Override
    public boolean isEnabled() {

        assert isOwnerThread();

        return enabled;
    }

    /**
     * Starts false, so setEnabled(false) on a new item records nothing and fires no listeners,
     * while setEnabled(true) does both.
     */
    protected boolean enabled = false;

    /**
     * Created lazily by addEnabledListener; null means changeEnabled has no one to notify.
     */
    protected ChangeNotifier enabledListeners;

    /**
     * Writes the enabled flag through the overridable apply hook.
     */
    @Override
    public final void writeEnabled(final boolean enabled) {
        // Call chain is writeEnabled, then applyEnabled, then setEnabled, then changeEnabled; only
        // applyEnabled and changeEnabled can be overridden.
        assert isOwnerThread();
        applyEnabled(enabled);
    }

    /**
     * Updates the stored value. Any changes are propagated to
     * listeners.
     */
    protected void applyEnabled(final boolean enabled) {
        assert isOwnerThread();
        // A subclass overriding applyEnabled decides whether the value reaches setEnabled at all.
        setEnabled(enabled);
    }

    /**
     * A full update of the value means that listeners will be notified
     * if it was changed.
     */
    public final void setEnabled(final boolean enabled) {

        // This final setter does not assert the owner thread itself; the assertion happens in
        // changeEnabled, which runs only when the value differs.
        if (enabled != this.enabled) {
            changeEnabled(enabled);
        }

    }

    /**
     * Internal update hook. Records the change, stores the value and
     * notifies the listeners.
     */
    protected void changeEnabled(final boolean enabled) {

        assert isOwnerThread();

        // Repeated here because changeEnabled is protected and reachable without the guard in
        // setEnabled.
        if (enabled != this.enabled) {

            // Record the change.
            recordChange(getMaster().getEnabledId(), this, enabled);

            // Update without any further notification.
            final boolean previousValue = this.enabled;
            // Old value is kept before the write so the hook and listeners get the transition, for
            // example previous false and new true.
            this.enabled = enabled;

            // Hook runs before listener notification, matching the order used for every other
            // value in this class.
            onEnabledChanged(previousValue);

            if (enabledListeners != null) {
                final BooleanValue valueRef = newEnabledValue();
                // Listeners receive the reference, the new value and the previous value, in that
                // order.
                enabledListeners.fireValueChanged(valueRef, enabled, previousValue);
            }
        }

    }



    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onEnabledChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    /**
     * Adds a change notifier on the value.
     */
    @Override
    public void addEnabledListener(final ValueListener3<BooleanValue> listener) {

        assert Checks.check(listener != null);
        assert isOwnerThread();
        assert Checks.check(!isInTransaction());

        if (enabledListeners == null) {
            enabledListeners = new ChangeNotifier();
        }

        enabledListeners.addListener(listener);
    }


    @Override
    public void removeEnabledListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(enabledListeners != null);

        if (enabledListeners != null) {
            enabledListeners.removeListener(listener);
        }
    }

    public OwnerNode getOwnerNode() {
        // Casts the handle kept by the superclass; a handle that is not an OwnerNode causes
        // ClassCastException. It reads super.getNodeHandle, so the getNodeHandle override below,
        // which calls this method, does not recurse.
        return (OwnerNode) super.getNodeHandle();
    }


    @Override
    public BooleanValue newActiveValue() {
        assert isOwnerThread();
        // New reference under the master's active id; a notification in changeActive creates one
        // of these.
        return new BooleanValue(this, getMaster().getActiveId());
    }

    /**
     * Default implementation of the active flag.
     */
    @Override
    public boolean isActive() {
        assert isOwnerThread();

        return active;
    }

    /**
     * Starts false, like the other flags, so only a change to true is recorded on a new item.
     */
    protected boolean active = false;

    protected ChangeNotifier activeListeners;

    /**
     * Active has two overridable layers, applyActive then applyActiveValue, before the final
     * setActive; either layer can intercept the value.
     */
    protected void applyActive(final boolean isActive) {
        assert isOwnerThread();
        applyActiveValue(isActive);
    }

    protected void applyActiveValue(final boolean isActive) {
        assert isOwnerThread();
        setActive(isActive);
    }

    /**
     * A full update of the value means that listeners will be notified if it was changed.
     */
    public final void setActive(final boolean doActive) {

        // Equal values stop here, so changeActive and its recording run only on a real transition.
        if (doActive != active) {
            changeActive(doActive);
        }
    }


    protected void changeActive(final boolean isActive) {

        assert isOwnerThread();

        // Guard repeated for direct calls by subclasses.
        if (isActive != active) {

            // Record the change.
            recordChange(getMaster().getActiveId(), this, isActive);

            // Update without any further notification.
            final boolean previousValue = active;
            // previousValue holds the old flag so listeners see the transition from it to
            // isActive.
            active = isActive;

            onActiveChanged(previousValue);

            if (activeListeners != null) {
                final BooleanValue activeRef = newActiveValue();
                // Listener notification comes last, after the field and the hook have both been
                // updated.
                activeListeners.fireValueChanged(activeRef, isActive, previousValue);
            }
        }

    }

    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onActiveChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    @Override
    public void addActiveListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Adding a listener during an open transaction is rejected by assertion, as for every
        // value listener in this class.
        assert Checks.check(!isInTransaction());

        if (activeListeners == null) {
            activeListeners = new ChangeNotifier();
        }

        activeListeners.addListener(listener);
    }

    @Override
    public void removeActiveListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        // Removal without a prior add trips the assertion; otherwise it is a no-op when the
        // notifier is null.
        assert Checks.check(activeListeners != null);

        if (activeListeners != null) {
            activeListeners.removeListener(listener);
        }
    }

    @Override
    public BooleanValue newSelectedValue() {
        assert isOwnerThread();
        // New reference under the master's selected id, created per call.
        return new BooleanValue(this, getMaster().getSelectedId());
    }

    /**
     * Default implementation of the selected flag.
     */
    @Override
    public boolean isSelected() {

        assert isOwnerThread();

        return selected;
    }

    /**
     * Starts false; only setting it to true changes anything on a new item.
     */
    protected boolean selected = false;

    protected ChangeNotifier selectedListeners;

    /**
     * Same two-layer pattern as active: applySelected, then applySelectedValue, then the final
     * setSelected.
     */
    protected void applySelected(final boolean isSelected) {
        assert isOwnerThread();
        applySelectedValue(isSelected);
    }

    protected void applySelectedValue(final boolean isSelected) {
        assert isOwnerThread();
        setSelected(isSelected);
    }

    /**
     * A full update of the value means that listeners will be notified if it was changed.
     */
    public final void setSelected(final boolean doActive) {

        // The parameter is named doActive but it carries the selected flag; it is compared with
        // the selected field.
        if (doActive != selected) {
            changeSelected(doActive);
        }
    }

    protected void changeSelected(final boolean isSelected) {

        assert isOwnerThread();

        // Guard repeated for direct subclass calls to changeSelected.
        if (isSelected != selected) {

            // Record the change.
            recordChange(getMaster().getSelectedId(), this, isSelected);

            // Update without any further notification.
            final boolean previousValue = selected;
            // The old flag is saved first so the hook and listeners can see both values.
            selected = isSelected;

            onSelectedChanged(previousValue);

            if (selectedListeners != null) {
                final BooleanValue activeRef = newSelectedValue();
                // Fires with the selected reference, the new flag and the old flag.
                selectedListeners.fireValueChanged(activeRef, isSelected, previousValue);
            }
        }
    }

    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onSelectedChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    @Override
    public void addSelectedListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (selectedListeners == null) {
            selectedListeners = new ChangeNotifier();
        }

        selectedListeners.addListener(listener);
    }

    @Override
    public void removeSelectedListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(selectedListeners != null);

        // Null-safe removal when assertions are off.
        if (selectedListeners != null) {
            selectedListeners.removeListener(listener);
        }
    }

    @Override
    public BooleanValue newVisibleValue() {
        assert isOwnerThread();
        // New reference under the master's visible id.
        return new BooleanValue(this, getMaster().getVisibleId());
    }

    /**
     * Default implementation of the visible flag.
     */
    @Override
    public boolean isVisible() {

        assert isOwnerThread();

        return visible;
    }

    /**
     * Starts false; a new item is not visible until set.
     */
    protected boolean visible = false;

    protected ChangeNotifier visibleListeners;

    /**
     * Applies the value, through the transaction while an event sink is dispatching.
     */
    protected void applyVisible(final boolean isVisible) {
        assert isOwnerThread();
        assert isOwnerThread();
        // Looks up the EventSink aspect of this item; its absence is treated the same as a sink
        // that is not dispatching.
        final EventSink sink = findAspect(EventSink.class);

        // While the sink dispatches, the new value is handed to the transaction and the field
        // stays unchanged in this call; otherwise it is applied at once through setVisible.
        if (sink != null && sink.isDispatching()) {
            applyVisibleThroughTx(isVisible);
        } else {
            applyVisibleDirect(isVisible);
        }
    }

    protected void applyVisibleDirect(final boolean isVisible) {
        assert isOwnerThread();
        // Direct path: the value reaches setVisible, which drops equal values and otherwise
        // records and notifies.
        setVisible(isVisible);
    }

    protected void applyVisibleThroughTx(final boolean isVisible) {
        assert isOwnerThread();

        // The transaction for this item must exist while dispatching; this is checked only by
        // assertion.
        final ValueTransaction transaction = ValueTransaction.of(this);
        assert Checks.check(transaction != null);
        // The value is placed under the master's visible id with this item as the target; no
        // equality check is made on this path.
        transaction.put(getMaster().getVisibleId(), this, isVisible);

    }

    /**
     * A full update of the value means that listeners will be notified if it was changed.
     */
    public final void setVisible(final boolean visible) {

        // Equal values are dropped before changeVisible, so repeated setVisible(true) calls notify
        // once.
        if (visible != this.visible) {

            changeVisible(visible);
        }
    }

    /**
     * Internal update hook. Records the change, stores the value and
     * notifies the listeners.
     */
    protected void changeVisible(final boolean visible) {

        assert isOwnerThread();

        // Guard repeated because changeVisible is protected.
        if (visible != this.visible) {

            // Record the change.
            recordChange(getMaster().getVisibleId(), this, visible);

            // Update without any further notification.
            final boolean previousValue = this.visible;
            // Old value captured, then the field is written, before the hook and listeners run.
            this.visible = visible;

            onVisibleChanged(previousValue);

            if (visibleListeners != null) {
                final BooleanValue valueRef = newVisibleValue();
                // Listeners get the visible reference, the new flag and the old flag.
                visibleListeners.fireValueChanged(valueRef, visible, previousValue);
            }
        }
    }

    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onVisibleChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    /**
     * Adds a change notifier on the value.
     */
    @Override
    public void addVisibleListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Adding a listener during a transaction is rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (visibleListeners == null) {
            visibleListeners = new ChangeNotifier();
        }

        visibleListeners.addListener(listener);
    }

    @Override
    public void removeVisibleListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(visibleListeners != null);

        // A no-op when no notifier was ever created.
        if (visibleListeners != null) {
            visibleListeners.removeListener(listener);
        }

    }

    @Override
    public BooleanValue newLockedValue() {
        assert isOwnerThread();
        // New reference under the master's locked id.
        return new BooleanValue(this, getMaster().getLockedId());
    }


    public boolean isLocked() {
        assert isOwnerThread();
        return locked;
    }

    /**
     * Starts false.
     */
    protected boolean locked = false;

    /**
     * Created lazily by addLockedListener.
     */
    protected ChangeNotifier lockedListeners;

    public final void updateLocked(final boolean locked) {
        assert isOwnerThread();
        assert isOwnerThread();
        // Same routing as applyVisible, but as a public final entry: while the EventSink is
        // dispatching the value goes to the transaction, otherwise it goes through applyLocked.
        final EventSink sink = findAspect(EventSink.class);

        if (sink != null && sink.isDispatching()) {
            // The transaction path leaves the locked field unchanged in this call.
            applyLockedChange(locked);
        } else {
            applyLocked(locked);
        }
    }

    protected void applyLocked(final boolean isLocked) {
        assert isOwnerThread();
        // Direct path; setLocked then drops equal values.
        setLocked(isLocked);
    }

    protected void applyLockedChange(final boolean isLocked) {
        assert isOwnerThread();

        final ValueTransaction transaction = ValueTransaction.of(this);
        // The transaction must exist while dispatching; asserted only.
        assert Checks.check(transaction != null);
        // The value is placed under the locked id for this item.
        transaction.put(getMaster().getLockedId(), this, isLocked);

    }

    public final void setLocked(final boolean locked) {
        // Only a real transition reaches changeLocked.
        if(locked != this.locked) {
            changeLocked(locked);
        }
    }


    protected void changeLocked(final boolean locked) {

        assert isOwnerThread();

        if (locked != this.locked) {
            // The change is recorded with the new value before the field is written.
            recordChange(getMaster().getLockedId(), this, locked);

            final boolean previousValue = this.locked;
            // The old value is kept so the hook and listeners receive the transition.
            this.locked = locked;

            onLockedChanged(previousValue);

            if (lockedListeners != null) {
                final BooleanValue valueRef = newLockedValue();
                // Listeners get the locked reference, the new flag and the old flag.
                lockedListeners.fireValueChanged(valueRef, locked, previousValue);
            }
        }

    }

    protected void onLockedChanged(final boolean previousValue) {
        // The default hook only checks the thread.
        assert isOwnerThread();
    }

    public void addLockedListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (lockedListeners == null) {
            lockedListeners = new ChangeNotifier();
        }

        lockedListeners.addListener(listener);
    }


    public void removeLockedListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(lockedListeners != null);

        // Null-safe removal.
        if (lockedListeners != null) {
            lockedListeners.removeListener(listener);
        }
    }

    @Override
    public BooleanValue newArmedValue() {
        assert isOwnerThread();
        // New reference under the master's armed id.
        return new BooleanValue(this, getMaster().getArmedId());
    }

    public boolean isArmed() {
        assert isOwnerThread();
        return armed;
    }

    /**
     * Starts false.
     */
    protected boolean armed = false;

    protected ChangeNotifier armedListeners;


    /**
     * Armed has no apply layer; callers use this final setter directly, and it does not assert the
     * owner thread unless the value changes.
     */
    public final void setArmed(final boolean armed) {
        if(armed != this.armed ) {
            changeArmed(armed);
        }
    }

    protected void changeArmed(final boolean armed) {

        assert isOwnerThread();

        // Guard repeated for direct subclass calls.
        if (armed != this.armed) {
            recordChange(getMaster().getArmedId(), this, armed);

            final boolean previousValue = this.armed;
            // Old value kept before the write for the hook and the listeners.
            this.armed = armed;

            onArmedChanged(previousValue);

            if (armedListeners != null) {
                final BooleanValue valueRef = newArmedValue();
                // Listeners get the armed reference, the new flag and the old flag.
                armedListeners.fireValueChanged(valueRef, armed, previousValue);
            }
        }

    }

    protected void onArmedChanged(final boolean previousValue) {
        assert isOwnerThread();
    }

    public void addArmedListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (armedListeners == null) {
            armedListeners = new ChangeNotifier();
        }

        armedListeners.addListener(listener);
    }

    public void removeArmedListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(armedListeners != null);

        // Null-safe removal.
        if (armedListeners != null) {
            armedListeners.removeListener(listener);
        }
    }

    @Override
    public BooleanValue newSoloedValueRef() {
        assert isOwnerThread();
        // New reference under the master's soloed id.
        return new BooleanValue(this, getMaster().getSoloedId());
    }

    @Override
    public boolean isSoloed() {
        assert isOwnerThread();
        return soloed;
    }

    /**
     * Soloed state of the object.
     */
    protected boolean soloed = false;

    /**
     * Two overridable layers, applySoloed then applySoloedValue, lead to the final setSoloed.
     */
    protected void applySoloed(final boolean isSoloed) {
        assert isOwnerThread();
        applySoloedValue(isSoloed);
    }

    protected void applySoloedValue(final boolean isSoloed) {
        assert isOwnerThread();
        setSoloed(isSoloed);
    }

    public final void setSoloed(final boolean isSoloed) {

        // Equal values stop here; a change reaches changeSoloed.
        if (isSoloed != soloed) {
            changeSoloed(isSoloed);
        }
    }



    protected void changeSoloed(final boolean isSoloed) {

        assert isOwnerThread();

        // Guard repeated because changeSoloed is protected.
        if (isSoloed != soloed) {

            // Record the change.
            recordChange(getMaster().getSoloedId(), this, isSoloed);

            // Update without any further notification.
            final boolean previousValue = soloed;
            // Old flag kept so listeners see the transition.
            soloed = isSoloed;

            onSoloedChanged(previousValue);

            // soloedListeners is declared further down the class, next to bypassedListeners, and
            // is created lazily by addSoloedListener.
            if (soloedListeners != null) {
                final BooleanValue activeRef = newSoloedValueRef();
                soloedListeners.fireValueChanged(activeRef, isSoloed, previousValue);
            }
        }

    }

    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onSoloedChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    /**
     * Adds a change notifier on the value.
     */
    public void addSoloedListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (soloedListeners == null) {
            soloedListeners = new ChangeNotifier();
        }

        soloedListeners.addListener(listener);
    }


    public void removeSoloedListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(soloedListeners != null);

        // Null-safe removal.
        if (soloedListeners != null) {
            soloedListeners.removeListener(listener);
        }
    }


    public BooleanValue newBypassedValue() {
        assert isOwnerThread();
        // New reference under the master's bypassed id.
        return new BooleanValue(this, getMaster().getBypassedId());
    }

    public boolean isBypassed() {
        assert isOwnerThread();
        return bypassed;
    }

    /**
     * Bypassed state of the object.
     */
    protected boolean bypassed = false;

    /**
     * Two overridable layers, applyBypassed then applyBypassedValue, lead to the final
     * setBypassed.
     */
    protected void applyBypassed(final boolean isBypassed) {
        assert isOwnerThread();
        applyBypassedValue(isBypassed);
    }

    protected void applyBypassedValue(final boolean isBypassed) {
        assert isOwnerThread();
        setBypassed(isBypassed);
    }


    public final void setBypassed(final boolean isBypassed) {

            // Only a real change goes on; with ObjectUtil.deferredEnabled set, changeBypassed is
            // handed to ObjectUtil.runWithContext together with this item and the bypassed id
            // instead of being called here.
            if (isBypassed != bypassed) {
                // The change may be deferred through the object context.
                if (ObjectUtil.deferredEnabled) {
                    ObjectUtil.runWithContext(this, getMaster().getBypassedId(), () -> changeBypassed(isBypassed));
                } else {
                    // Without the static flag the change is applied at once in this call.
                    changeBypassed(isBypassed);
                }

            }

    }


    protected void changeBypassed(final boolean isBypassed) {

        assert isOwnerThread();

        // Checked again because the deferred path may run changeBypassed after the field has
        // already moved, and subclasses may call it directly.
        if (isBypassed != bypassed) {

            // Record the change.
            recordChange(getMaster().getBypassedId(), this, isBypassed);

            // Update without any further notification.
            final boolean previousValue = bypassed;
            // Old value kept before the write so the hook and listeners get both values.
            bypassed = isBypassed;

            onBypassedChanged(previousValue);

            if (bypassedListeners != null) {
                final BooleanValue activeRef = newBypassedValue();
                // Listeners get the bypassed reference, the new flag and the old flag.
                bypassedListeners.fireValueChanged(activeRef, isBypassed, previousValue);
            }
        }
    }

    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onBypassedChanged(final boolean previousValue) {
        assert isOwnerThread();
        // Note that we do NOT notify the listeners here.
    }

    /**
     * Both notifiers start null and are created by their add methods; a null notifier means the
     * matching change method skips notification.
     */
    protected ChangeNotifier soloedListeners;
    protected ChangeNotifier bypassedListeners;

    /**
     * Adds a change notifier on the value.
     */
    public void addBypassedListener(final ValueListener3<BooleanValue> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (bypassedListeners == null) {
            bypassedListeners = new ChangeNotifier();
        }

        bypassedListeners.addListener(listener);
    }


    public void removeBypassedListener(final ValueListener3<BooleanValue> listener) {
        assert isOwnerThread();
        assert Checks.check(bypassedListeners != null);

        // Null-safe removal.
        if (bypassedListeners != null) {
            bypassedListeners.removeListener(listener);
        }
    }

    public IntegerParameter newCurrentIndexValue() {
        assert isOwnerThread();
        // Integer values use IntegerParameter references, here under the master's current index
        // id.
        return new IntegerParameter(this, getMaster().getCurrentIndexId());
    }

    @Override
    public int getCurrentIndex() {
        assert isOwnerThread();
        return currentIndex;
    }

    /**
     * Starts at 0, so setCurrentIndex(0) on a new item changes nothing, while setCurrentIndex(3)
     * records, runs the hook and reports 0 as the previous value.
     */
    protected int currentIndex = 0;

    protected ChangeNotifier currentIndexListeners;

    /**
     * Two overridable layers, applyCurrentIndex then applyCurrentIndexValue, lead to the final
     * setCurrentIndex.
     */
    protected void applyCurrentIndex(final int currentIndex){
        assert isOwnerThread();
        applyCurrentIndexValue(currentIndex);
    }

    protected void applyCurrentIndexValue(final int currentIndex){
        assert isOwnerThread();
        assert isOwnerThread();
        setCurrentIndex((int) Math.min(Math.max(currentIndex, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setCurrentIndex(final int currentIndex) {

        // Equal values are dropped before changeCurrentIndex.
        if (currentIndex != this.currentIndex) {
            changeCurrentIndex(currentIndex);
        }
    }



    protected void changeCurrentIndex(final int currentIndex) {

        assert Checks.check(currentIndex >= Integer.MIN_VALUE);
        assert Checks.check(currentIndex <= Integer.MAX_VALUE);

        assert isOwnerThread();

        // Guard repeated because changeCurrentIndex is protected.
        if (currentIndex != this.currentIndex) {

            // Record the change.
            recordChange(getMaster().getCurrentIndexId(), this, currentIndex);

            // Old index kept before the write for the hook and the listeners.
            final int previousValue = this.currentIndex;
            this.currentIndex = currentIndex;

            onCurrentIndexChanged(previousValue);

            if (currentIndexListeners != null) {
                final IntegerParameter valueRef = newCurrentIndexValue();
                // Listeners get the reference, the new index and the previous index.
                currentIndexListeners.fireValueChanged(valueRef, currentIndex, previousValue);
            }
        }

    }


    protected void onCurrentIndexChanged(final int previousValue) {

        assert isOwnerThread();

        // Note that we do NOT notify the listeners here.
    }

    @Override
    public void addCurrentIndexListener(final ValueListener3<IntegerParameter> listener) {

        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (currentIndexListeners == null) {
            currentIndexListeners = new ChangeNotifier();
        }

        currentIndexListeners.addListener(listener);
    }


    @Override
    public void removeCurrentIndexListener(final ValueListener3<IntegerParameter> listener) {

        assert isOwnerThread();
        assert Checks.check(currentIndexListeners != null);

        // Null-safe removal.
        if (currentIndexListeners != null) {
            currentIndexListeners.removeListener(listener);
        }
    }

    public IntegerParameter newTargetIndexValue() {
        assert isOwnerThread();
        // New reference under the master's target index id.
        return new IntegerParameter(this, getMaster().getTargetIndexId());
    }

    public int getTargetIndex() {
        assert isOwnerThread();
        return targetIndex;
    }

    /**
     * Starts at 0.
     */
    protected int targetIndex = 0;

    protected ChangeNotifier targetIndexListeners;

    /**
     * Two overridable layers, applyTargetIndex then applyTargetIndexValue, lead to the final
     * setTargetIndex.
     */
    protected void applyTargetIndex(final int targetIndex){
        assert isOwnerThread();
        applyTargetIndexValue(targetIndex);
    }

    protected void applyTargetIndexValue(final int targetIndex){
        assert isOwnerThread();
        assert isOwnerThread();
        setTargetIndex((int) Math.min(Math.max(targetIndex, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setTargetIndex(final int targetIndex) {

        // Equal values are dropped.
        if (targetIndex != this.targetIndex) {
            changeTargetIndex(targetIndex);
        }
    }


    protected void changeTargetIndex(final int targetIndex) {

        assert Checks.check(targetIndex >= Integer.MIN_VALUE);
        assert Checks.check(targetIndex <= Integer.MAX_VALUE);

        assert isOwnerThread();

        // Guard repeated for direct calls.
        if (targetIndex != this.targetIndex) {

            // Record the change.
            recordChange(getMaster().getTargetIndexId(), this, targetIndex);

            // Old value kept before the write, so moving from 0 to 4 reports new 4 and previous 0.
            final int previousValue = this.targetIndex;
            this.targetIndex = targetIndex;

            onTargetIndexChanged(previousValue);

            if (targetIndexListeners != null) {
                final IntegerParameter valueRef = newTargetIndexValue();
                targetIndexListeners.fireValueChanged(valueRef, targetIndex, previousValue);
            }
        }

    }


    protected void onTargetIndexChanged(final int previousValue) {

        assert isOwnerThread();

        // Note that we do NOT notify the listeners here.
    }

    @Override
    public void addTargetIndexListener(final ValueListener3<IntegerParameter> listener) {

        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (targetIndexListeners == null) {
            targetIndexListeners = new ChangeNotifier();
        }

        targetIndexListeners.addListener(listener);
    }


    @Override
    public void removeTargetIndexListener(final ValueListener3<IntegerParameter> listener) {

        assert isOwnerThread();
        assert Checks.check(targetIndexListeners != null);

        // Null-safe removal.
        if (targetIndexListeners != null) {
            targetIndexListeners.removeListener(listener);
        }
    }

    public IntegerParameter newPriorityValue() {
        assert isOwnerThread();
        // New reference under the master's priority id.
        return new IntegerParameter(this, getMaster().getPriorityId());
    }

    @Override
    public int getPriority() {
        assert isOwnerThread();
        return priority;
    }

    /**
     * Starts at 0.
     */
    protected int priority = 0;

    protected ChangeNotifier priorityListeners;

    /**
     * Two overridable layers, applyPriority then applyPriorityValue, lead to the final
     * setPriority.
     */
    protected void applyPriority(final int priority){
        assert isOwnerThread();
        applyPriorityValue(priority);
    }

    protected void applyPriorityValue(final int priority){
        assert isOwnerThread();
        assert isOwnerThread();
        setPriority((int) Math.min(Math.max(priority, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setPriority(final int priority) {

        // Equal values are dropped.
        if (priority != this.priority) {
            changePriority(priority);
        }
    }


    protected void changePriority(final int priority) {

        assert Checks.check(priority >= Integer.MIN_VALUE);
        assert Checks.check(priority <= Integer.MAX_VALUE);

        assert isOwnerThread();

        // Guard repeated for direct calls.
        if (priority != this.priority) {

            // Record the change.
            recordChange(getMaster().getPriorityId(), this, priority);

            // Old value kept for the hook and the listeners.
            final int previousValue = this.priority;
            this.priority = priority;

            onPriorityChanged(previousValue);

            if (priorityListeners != null) {
                final IntegerParameter valueRef = newPriorityValue();
                priorityListeners.fireValueChanged(valueRef, priority, previousValue);
            }
        }

    }


    protected void onPriorityChanged(final int previousValue) {

        assert isOwnerThread();

        // Note that we do NOT notify the listeners here.
    }

    @Override
    public void addPriorityListener(final ValueListener3<IntegerParameter> listener) {
        assert Checks.check(listener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (priorityListeners == null) {
            priorityListeners = new ChangeNotifier();
        }

        priorityListeners.addListener(listener);
    }


    @Override
    public void removePriorityListener(final ValueListener3<IntegerParameter> listener) {
        assert isOwnerThread();
        assert Checks.check(priorityListeners != null);

        // Null-safe removal.
        if (priorityListeners != null) {
            priorityListeners.removeListener(listener);
        }
    }

    public IntegerParameter newRankValue() {
        assert isOwnerThread();
        // New reference under the master's rank id.
        return new IntegerParameter(this, getMaster().getRankId());
    }

    @Override
    public int getRank() {
        assert isOwnerThread();
        return rank;
    }

    /**
     * Starts at 0.
     */
    protected int rank = 0;

    protected ChangeNotifier rankListeners;

    /**
     * Two overridable layers, applyRank then applyRankValue, lead to the final setRank.
     */
    protected void applyRank(final int rank){
        assert isOwnerThread();
        applyRankValue(rank);
    }

    protected void applyRankValue(final int rank){
        assert isOwnerThread();
        assert isOwnerThread();
        setRank((int) Math.min(Math.max(rank, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    public final void setRank(final int rank) {

        // Equal values are dropped.
        if (rank != this.rank) {
            changeRank(rank);
        }
    }

    /**
     * Internal update hook. Records the change, stores the value and
     * notifies the listeners.
     */
    protected void changeRank(final int rank) {

        assert Checks.check(rank >= Integer.MIN_VALUE);
        assert Checks.check(rank <= Integer.MAX_VALUE);

        assert isOwnerThread();

        // Guard repeated for direct calls.
        if (rank != this.rank) {

            // Record the change.
            recordChange(getMaster().getRankId(), this, rank);

            final int previousValue = this.rank;
            this.rank = rank;

            // The hook runs before the listeners, as for every other value.
            onRankChanged(previousValue);
            if (rankListeners != null) {
                final IntegerParameter valueRef = newRankValue();
                rankListeners.fireValueChanged(valueRef, rank, previousValue);
            }

        }

    }


    /**
     * A hook to allow deriving objects to perform some update logic when
     * the value was changed.
     */
    protected void onRankChanged(final int previousValue) {

        // The default hook only checks the thread.
        assert isOwnerThread();


    }

    @Override
    public void addRankListener(final ValueListener3<IntegerParameter> valueListener) {
        assert Checks.check(valueListener != null);
        assert isOwnerThread();
        // Listener adds during a transaction are rejected by assertion.
        assert Checks.check(!isInTransaction());

        if (rankListeners == null) {
            rankListeners = new ChangeNotifier();
        }

        rankListeners.addListener(valueListener);

    }


    @Override
    public void removeRankListener(final ValueListener3<IntegerParameter> valueListener) {
        assert isOwnerThread();
        assert Checks.check(rankListeners != null);

        // Null-safe removal.
        if (rankListeners != null) {
            rankListeners.removeListener(valueListener);
        }
    }

    @Override
    public final void indicesChanged(final int[] ids, final int count) {
        assert isOwnerThread();
        // Passes the id array and count on unchanged to the subclass.
        updateIndices(ids, count);
    }

    protected abstract void updateIndices(final int[] ids, final int count);

    @Override
    public final void refresh() {
        assert isOwnerThread();
        // Same routing as the other event entries: while the EventSink dispatches, the work goes
        // to the transaction; otherwise refreshState runs at once.
        final EventSink sink = findAspect(EventSink.class);

        if (sink != null && sink.isDispatching()) {
            // On the transaction path refreshState is not called in this invocation.
            notifyRankListeners(ValueTransaction.of(this));
        } else {
            refreshState();
        }
    }

    protected abstract void refreshState();

    protected void notifyRankListeners(final ValueTransaction transaction) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // Dispatches under the master's rank notify id with no payload.
        transaction.dispatch(getMaster().getRankNotifyId(), this, null);
    }

    @Override
    public ObjectValue newPriorityValueRef() {
        assert isOwnerThread();
        // Reference under the master's priority notify id, the same id that notifyListeners
        // dispatches with.
        return new ObjectValue(this, getMaster().getPriorityNotifyId());
    }


    @Override
    public final void commit() {
        assert isOwnerThread();

        final EventSink sink = findAspect(EventSink.class);

        // While dispatching, the commit is sent to the transaction; otherwise commitPending runs
        // directly.
        if (sink != null && sink.isDispatching()) {
            notifyListeners(ValueTransaction.of(this));
        } else {
            commitPending();
        }
    }

    protected abstract void commitPending();

    protected  void notifyListeners(final ValueTransaction transaction) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // Dispatches under the priority notify id with no payload.
        transaction.dispatch(getMaster().getPriorityNotifyId(), this, null);
    }


    @Override
    public final void gestureEvent(final GestureData gestureData, final boolean isPerforming, final int xx) {
        assert isOwnerThread();
        final EventSink sink = findAspect(EventSink.class);

        // While dispatching, the gesture is sent to the transaction; otherwise handleGestureEvent
        // receives the arguments directly.
        if (sink != null && sink.isDispatching()) {
            dispatchGestureEvent(ValueTransaction.of(this), gestureData, isPerforming, xx);
        } else {
            handleGestureEvent(gestureData, isPerforming, xx);
        }
    }

    protected abstract void handleGestureEvent(final GestureData gestureData, final boolean isPerforming, final int xx);


    protected void dispatchGestureEvent(final ValueTransaction transaction,
                                        final GestureData gestureData,
                                        final boolean isPerforming,
                                        final int xx) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // The payload array holds gestureData, isPerforming and xx in that order, with the boolean
        // and int boxed; whatever reads it must keep that order.
        transaction.dispatch(getMaster().getGestureId(), this, new Object[]{gestureData, isPerforming, xx});
    }

    @Override
    public ObjectValue newRankRef() {
        assert isOwnerThread();
        // Reference under the master's reset id, the same id refreshPositions dispatches with.
        return new ObjectValue(this, getMaster().getResetId());
    }

    @Override
    public final void reset() {
        assert isOwnerThread();

        final EventSink sink = findAspect(EventSink.class);

        // While dispatching, the reset goes to the transaction; otherwise resetInternal runs
        // directly.
        if (sink != null && sink.isDispatching()) {
            refreshPositions(ValueTransaction.of(this));
        } else {
            resetInternal();
        }
    }

    protected abstract void resetInternal();

    protected void refreshPositions(final ValueTransaction transaction) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // Dispatches under the reset id with no payload.
        transaction.dispatch(getMaster().getResetId(), this, null);
    }


    /**
     * Fires a state event for listeners.
     */
    protected void fireStateEvent() {
        // A new StateEvent wrapping this item is built on every call.
        dispatchStateEvent(new StateEvent(this));
    }

    /**
     * Dispatches the state event to the listeners and records it.
     */
    protected void dispatchStateEvent(final StateEvent event) {

        // Registered listeners are fired first; the event is then recorded under the master's
        // state id even when no listener was ever added.
        if (stateEvents != null) {
            stateEvents.fireEvent(event);
        }

        recordChange(getMaster().getStateId(), this, event);
    }

    /**
     * Listeners for state events of this object.
     */
    protected ListenerRegistry stateEvents;

    /**
     * Listeners for action events of this object.
     */
    protected ListenerRegistry actionEvents;

    /**
     * Adds a state listener.
     */
    @Override
    public void addStateListener(final ValueListener3<WrappedNode> listener) {
        // Unlike the value listeners, this neither asserts the owner thread nor rejects additions
        // during a transaction.
        assert Checks.check(listener != null);

        if (stateEvents == null) {
            stateEvents = new ListenerRegistry();
        }

        stateEvents.addListener(listener);
    }


    @Override
    public void removeStateListener(final ValueListener3<WrappedNode> listener) {
        assert Checks.check(listener != null);

        // Requires an earlier addStateListener, because the registry is created only there.
        stateEvents.removeListener(listener);
    }


    @Override
    public final void updateLayout() {
        assert isOwnerThread();
        // Thin final wrapper: thread assertion, then the subclass layout hook.
        refreshLayout();
    }

    protected abstract void refreshLayout();

    @Override
    public final void rebuild() {
        assert isOwnerThread();
        // Thin final wrapper around the subclass rebuild hook.
        rebuildTree();
    }

    protected abstract void rebuildTree();


    @Override
    public final void notifyAsync(final CompletionListener listener) {
        assert isOwnerThread();

        // The completion listener is passed straight to the subclass; this method neither calls
        // nor stores it.
        handleAsyncResult(listener);
    }

    protected abstract void handleAsyncResult(final CompletionListener listener);

    public final void requestRefresh() {
        assert isOwnerThread();
        // The request methods from here on share one shape: assert the owner thread, then call the
        // matching abstract hook with no routing through the EventSink.
        onRefresh();
    }

    protected abstract void onRefresh();

    public final void requestSync() {
        assert isOwnerThread();
        onSync();
    }

    protected abstract void onSync();

    public final void requestReset() {
        assert isOwnerThread();
        onReset();
    }

    protected abstract void onReset();

    public final void requestFlush() {
        assert isOwnerThread();
        onFlush();
    }


    protected abstract void onFlush();


    @Override
    public final void valueEvent(final boolean state, final GestureData gesture, final ValueData value) {
        assert isOwnerThread();
        final EventSink sink = findAspect(EventSink.class);

        // While dispatching, the value event goes to the transaction; otherwise handleValueEvent
        // receives it directly.
        if (sink != null && sink.isDispatching()) {
            dispatchValueEvent(ValueTransaction.of(this), state, gesture, value);
        } else {
            handleValueEvent(state, gesture, value);
        }
    }

    protected abstract void handleValueEvent(final boolean state, final GestureData gesture, final ValueData value);

    protected void dispatchValueEvent(final ValueTransaction transaction,
                                      final boolean state,
                                      final GestureData gesture,
                                      final ValueData value) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // The payload order is state, gesture, value, with the boolean boxed.
        transaction.dispatch(getMaster().getValueEventId(), this, new Object[]{state, gesture, value});
    }

    public final void handleEvent(final EventData event) {
        assert isOwnerThread();
        final EventSink sink = findAspect(EventSink.class);

        // While dispatching, the event goes to the transaction; otherwise processEvent handles it
        // directly.
        if (sink != null && sink.isDispatching()) {
            dispatchEvent(ValueTransaction.of(this), event);
        } else {
            processEvent(event);
        }
    }

    protected abstract void processEvent(final EventData event);

    protected void dispatchEvent(final ValueTransaction transaction,
                                 final EventData event) {
        assert isOwnerThread();
        assert Checks.check(transaction != null);

        // The event travels as a one-element array under the master's event id.
        transaction.dispatch(getMaster().getEventId(), this, new Object[]{event});
    }

    /**
     * Fires an action event for listeners.
     */
    protected void fireAction() {
        // Each call wraps this item in a new WrappedNode.
        dispatchAction(new WrappedNode(this));
    }

    /**
     * Dispatches the action event to the listeners and records it.
     */
    protected void dispatchAction(final WrappedNode eventHandle) {

        // Registered action listeners are fired first; the action is recorded under the master's
        // action id even when none exist.
        if (actionEvents != null) {
            actionEvents.fireEvent(eventHandle);
        }

        recordChange(getMaster().getActionId(), this, eventHandle);
    }

    @Override
    public void addActionListener(final ValueListener3<WrappedNode> listener) {
        // Like addStateListener, this has no thread or transaction assertion.
        assert Checks.check(listener != null);

        if (actionEvents == null) {
            actionEvents = new ListenerRegistry();
        }

        actionEvents.addListener(listener);
    }


    @Override
    public void removeActionListener(final ValueListener3<WrappedNode> listener) {
        assert Checks.check(listener != null);

        // Requires an earlier addActionListener, because the registry is created only there.
        actionEvents.removeListener(listener);
    }

    @Override
    public final void indexedFlagsChanged(final int[] ids, final int count, final boolean value) {
        assert isOwnerThread();
        // Passes ids, count and flag on unchanged to the subclass.
        updateIndexedFlags(ids, count, value);
    }

    protected abstract void updateIndexedFlags(final int[] ids, final int count, final boolean flag);

    @Override
    public ObjectValue newIndicesRef() {
        assert isOwnerThread();
        // Reference under the master's indices id.
        return new ObjectValue(this, getMaster().getIndicesId());
    }

    public final void requestStop() {
        assert isOwnerThread();
        stopInternal();
    }

    protected abstract void stopInternal();


    @Override
    public final void indexChanged(final int index, final boolean flag) {
        assert isOwnerThread();
        // Passes the index and flag straight to the subclass.
        handleIndexedChange(index, flag);
    }

    protected abstract void handleIndexedChange(final int index, final boolean flag);

    @Override
    public ObjectValue newFlagRef() {
        assert isOwnerThread();
        // Reference under the master's flags id.
        return new ObjectValue(this, getMaster().getFlagsId());
    }

    public final void requestClose() {
        assert isOwnerThread();
        onClose();
    }

    protected abstract void onClose();

    @Override
    public final void gesture(final GestureData gestureData) {
        assert isOwnerThread();

        // Unlike gestureEvent, this always calls the handler directly, whatever the EventSink
        // state.
        handleGestureOnly(gestureData);
    }

    protected abstract void handleGestureOnly(final GestureData gestureData);

    @Override
    public ScopeValue getScopeHandle() {
        // Same object as getScope, without the owner-thread assertion.
        return scope;
    }

    @Override
    public ParentNode getParentNode() {
        // The interface accessors below map onto three objects: node-related ones to getOwnerNode,
        // context and info ones to getMaster, core and metadata ones to getCore.
        return getOwnerNode();
    }

    @Override
    public ContextAccess getContextAccess() {
        return getMaster();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getMetadataTarget() {
        return getCore();
    }

    @Override
    public NodeHandle getNodeHandle() {
        // Returns getOwnerNode, which reads super.getNodeHandle, so this override does not call
        // itself.
        return getOwnerNode();
    }

    @Override
    public MasterInfo getMasterInfo() {
        return getMaster();
    }

    @Override
    public DocumentElement getDocumentElement() {
        return getCore();
    }

    @Override
    public ValueInfo getValueInfo() {
        return getMaster();
    }

    @Override
    public CoreRef getCoreRef() {
        return getCore();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getMetadataHolder() {
        return getCore();
    }

    @Override
    public NodeBase getNodeBase() {
        return getOwnerNode();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getMaster();
    }

    @Override
    public ObjectInfo getObjectInfo() {
        return getMaster();
    }

    @Override
    public ObjectRef getObjectRef() {
        return getCore();
    }

    @Override
    public Object clone() {
        return getCore();
    }

    @Override
    public ChildInfo getChildInfo() {
        return getMaster();
    }

    @Override
    public LookupContext getLookupContext() {
        return getCore();
    }

}
