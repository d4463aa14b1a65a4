/*
 * Keeps three observable properties of a parameter, a name, a description and an active flag, and
 * tells registered listeners when any of them changes. Each setter follows the same chain: the
 * public setter goes to a final setXIfChanged, then to an overridable changeX that stores the new
 * value, calls the onXChanged hook, and fires the instance's ChangeNotifier from a static
 * registry. Registries are created on the first listener, and dispose drops the instance's entries
 * from them. The adapter accessors at the end each return either the shared ParameterType.INSTANCE
 * or the result of getHandle.
 */
package unnamed;

import com.drarovan.ramona.core.BooleanBinding;
import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StringBinding;

import java.util.HashMap;

/**
 * Subclasses get working name, description and active properties, with change events, and can
 * react to changes by overriding the onXChanged hooks.
 */
public abstract class AbstractNamedParameter extends BaseParameter implements Parameter {
    protected AbstractNamedParameter() {
    }

    // Listener registries are shared by all instances and keyed by the parameter instance.
    private static HashMap nameListeners;
    protected String name = "";
    private static HashMap descriptionListeners;
    protected String description = "";
    private static HashMap activeListeners;
    protected boolean active = false;
    /**
     * True when assertions are off for this class; every guarded precondition below is then
     * skipped, so calls that break a precondition run on unchecked.
     */
    static final boolean assertionsDisabled = !AbstractNamedParameter.class.desiredAssertionStatus();

    /**
     * Casts this to TrackHandle, so a subclass that does not implement TrackHandle fails here with
     * ClassCastException; the result is whatever the Copier singleton's copy call returns for this
     * instance.
     */
    public TrackHandle getHandle() {
        return (TrackHandle)Copier.getInstance().copy((TrackHandle)this);
    }

    /**
     * Always the single shared ParameterType.INSTANCE, which supplies the property descriptors
     * used by the bindings and is returned by every getXType adapter below.
     */
    public ParameterType getType() {
        return ParameterType.INSTANCE;
    }

    /**
     * Writes the field directly, with no equality check, no hook and no listener notification,
     * unlike setName.
     */
    protected final void assignName(final String theName) {
        name = theName;
    }

    /**
     * A new StringBinding is built on each call, pairing this instance with the type's name
     * property; change events carry it as their source.
     */
    public StringBinding getNameBinding() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return new StringBinding(this, getType().getNameProperty());
        }
    }

    public String getName() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return name;
        }
    }

    /**
     * Only checks access, then hands over to setNameIfChanged, so overriding changeName is the way
     * to change how a new name is applied.
     */
    public void setName(final String theName) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            setNameIfChanged(theName);
            return;
        }
    }

    /**
     * Final, so the equality test that filters out no-op updates can't be skipped by a subclass.
     * With assertions off a null name gets past the check and throws NullPointerException at
     * equals.
     */
    public final void setNameIfChanged(final String theName) {
        if (!assertionsDisabled && !Invariants.check(null != theName)) {
            throw new AssertionError();
        }
        // Example: with name "gain", setName("gain") stops here, and neither the hook nor any
        // listener runs.
        if ( ! theName.equals(name)) {
            changeName(theName);
        }
    }

    /**
     * Checks for equality again, because subclasses may call this directly without going through
     * setNameIfChanged.
     */
    protected void changeName(final String theName) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && null == theName) {
            throw new AssertionError();
        }
        if ( ! theName.equals(name)) {
            // The field is updated before the hook runs, so onNameChanged reads the new name
            // through getName and gets the old one only as its argument.
            final String oldName = name;
            name = theName;
            onNameChanged(oldName);
            // Listeners are told only after the hook returns. Example: renaming "gain" to "level"
            // calls onNameChanged("gain"), then fireValueChanged(binding, "level", "gain").
            if (nameListeners != null) {
                final ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
                if (x != null) {
                    x.fireValueChanged(getNameBinding(), theName, oldName);
                }
            }
        }
    }

    /**
     * Does nothing here beyond the access assertion; subclasses override it to react after the
     * field has changed but before listeners are notified.
     */
    protected void onNameChanged(final String oldName) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * With assertions on, a null listener, an inaccessible instance or a disposed instance is
     * refused before anything is registered.
     */
    public void addNameListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !Invariants.check(null != listener)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Invariants.check(!isDisposed())) {
            throw new AssertionError();
        }
        // The registry is created lazily, on the first listener added by any instance.
        if (nameListeners == null) {
            nameListeners = new HashMap<>();
        }
        // Each instance gets at most one notifier per property; later listeners are added to the
        // existing one.
        ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
        if (x == null) {
            nameListeners.put(this, x = new ChangeNotifier());
        }
        x.addListener(listener);
        return;
    }

    /**
     * With assertions on, calling this before any name listener has ever been added, by any
     * instance, fails the registry null check.
     */
    public void removeNameListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Invariants.check(null != nameListeners)) {
            throw new AssertionError();
        }
        // Removing a listener that was never added, or from an instance with no notifier, does
        // nothing here.
        if (nameListeners != null) {
            final ChangeNotifier x = (ChangeNotifier)nameListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                // An empty notifier is dropped from the map, so the next change skips notification
                // and the next add creates a fresh one.
                if (x.getListenerCount() == 0) {
                    nameListeners.remove(this);
                }
            }
        }
        return;
    }

    public StringBinding getDescriptionBinding() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return new StringBinding(this, getType().getDescriptionProperty());
        }
    }

    public String getDescription() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return description;
        }
    }

    public void setDescription(final String theDescription) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            setDescriptionIfChanged(theDescription);
            return;
        }
    }

    /**
     * Same filtering as setNameIfChanged: an equal description goes no further, and with
     * assertions off a null one throws NullPointerException at equals.
     */
    public final void setDescriptionIfChanged(final String theDescription) {
        if (!assertionsDisabled && !Invariants.check(null != theDescription)) {
            throw new AssertionError();
        }
        if ( ! theDescription.equals(description)) {
            changeDescription(theDescription);
        }
    }

    /**
     * Keeps the same order as changeName: assign the field, call onDescriptionChanged with the old
     * value, then fire to listeners if a notifier exists.
     */
    protected void changeDescription(final String newDescription) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && null == newDescription) {
            throw new AssertionError();
        }
        if ( ! newDescription.equals(description)) {
            final String oldDescription = description;
            description = newDescription;
            onDescriptionChanged(oldDescription);
            if (descriptionListeners != null) {
                final ChangeNotifier x = (ChangeNotifier)descriptionListeners.get(this);
                if (x != null) {
                    x.fireValueChanged(getDescriptionBinding(), newDescription, oldDescription);
                }
            }
        }
    }

    protected void onDescriptionChanged(final String oldDescription) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    public void addDescriptionListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !Invariants.check(null != listener)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Invariants.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (descriptionListeners == null) {
            descriptionListeners = new HashMap<>();
        }
        ChangeNotifier x = (ChangeNotifier)descriptionListeners.get(this);
        if (x == null) {
            descriptionListeners.put(this, x = new ChangeNotifier());
        }
        x.addListener(listener);
        return;
    }

    public void removeDescriptionListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Invariants.check(null != descriptionListeners)) {
            throw new AssertionError();
        }
        if (descriptionListeners != null) {
            final ChangeNotifier x = (ChangeNotifier)descriptionListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                if (x.getListenerCount() == 0) {
                    descriptionListeners.remove(this);
                }
            }
        }
        return;
    }

    public BooleanBinding getActiveBinding() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return new BooleanBinding(this, getType().getActiveProperty());
        }
    }

    public boolean isActive() {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return active;
        }
    }

    /**
     * Unlike name and description there is no null case, and setActiveIfChanged itself makes no
     * access check, so that check is done only here and again in changeActive.
     */
    public void setActive(final boolean theActive) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            setActiveIfChanged(theActive);
            return;
        }
    }

    /**
     * Example: with active false, setActive(false) returns here, while setActive(true) goes on to
     * changeActive.
     */
    public final void setActiveIfChanged(final boolean theActive) {
        if (theActive == active) {
            return;
        } else {
            changeActive(theActive);
            return;
        }
    }

    protected void changeActive(final boolean theActive) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        // Checked again for direct callers; for booleans this is a plain inequality test, with no
        // equals call.
        if (theActive != active) {
            final boolean oldActive = active;
            active = theActive;
            onActiveChanged(oldActive);
            if (activeListeners != null) {
                final ChangeNotifier x = (ChangeNotifier)activeListeners.get(this);
                if (x != null) {
                    x.fireValueChanged(getActiveBinding(), theActive, oldActive);
                }
            }
        }
    }

    protected void onActiveChanged(final boolean oldActive) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        } else {
            return;
        }
    }

    /**
     * Follows the same lazy registry setup as addNameListener, with its own separate map for
     * active listeners.
     */
    public void addActiveListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !Invariants.check(null != listener)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Invariants.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (activeListeners == null) {
            activeListeners = new HashMap<>();
        }
        ChangeNotifier x = (ChangeNotifier)activeListeners.get(this);
        if (x == null) {
            activeListeners.put(this, x = new ChangeNotifier());
        }
        x.addListener(listener);
        return;
    }

    public void removeActiveListener(final ValueListener3 listener) {
        if (!assertionsDisabled && !isAccessible()) {
            throw new AssertionError();
        }
        // With assertions on, this fails if no active listener has ever been registered by any
        // instance.
        if (!assertionsDisabled && !Invariants.check(null != activeListeners)) {
            throw new AssertionError();
        }
        if (activeListeners != null) {
            final ChangeNotifier x = (ChangeNotifier)activeListeners.get(this);
            if (x != null) {
                x.removeListener(listener);
                if (x.getListenerCount() == 0) {
                    activeListeners.remove(this);
                }
            }
        }
        return;
    }

    /**
     * Adds no checks of its own; the properties are only validated by the base class's
     * checkInvariants.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    /**
     * With assertions on, disposing twice fails here. Because the static maps hold the instance as
     * a key, leaving out these removals would keep it referenced, and its notifiers alive, after
     * disposal.
     */
    @Override
    public void dispose() {
        if (!assertionsDisabled && !Invariants.check(!isDisposed())) {
            throw new AssertionError();
        }
        if (nameListeners != null) {
            nameListeners.remove(this);
        }
        if (descriptionListeners != null) {
            descriptionListeners.remove(this);
        }
        if (activeListeners != null) {
            activeListeners.remove(this);
        }
        // The registries are cleared before the base disposal, while isDisposed still reports
        // false.
        super.dispose();
    }

    /**
     * This and the other getXType, getBinding and getRangeType-style adapters return the same
     * shared type object, which has to implement every one of these interfaces.
     */
    @Override
    public ValueTypeInfo getValueTypeInfo() {
        return getType();
    }

    /**
     * This and the other handle and holder adapters each call getHandle, so each call goes through
     * Copier again.
     */
    @Override
    public MetadataTarget getMetadataTarget() {
        return getHandle();
    }

    @Override
    public ValueTypeSource getValueTypeSource() {
        return getType();
    }

    @Override
    public BaseParameter getBaseParameter() {
        return getHandle();
    }

    @Override
    public Binding getBinding() {
        return getType();
    }

    @Override
    public BindingHandle getBindingHandle() {
        return getHandle();
    }

    @Override
    public RangeType getRangeType() {
        return getType();
    }

    @Override
    public RangeHandle getRangeHandle() {
        return getHandle();
    }

    @Override
    public ModeType getModeType() {
        return getType();
    }

    @Override
    public ModeHandle getModeHandle() {
        return getHandle();
    }

    @Override
    public UnitType getUnitType() {
        return getType();
    }

    @Override
    public UnitHandle getUnitHandle() {
        return getHandle();
    }

    @Override
    public GroupType getGroupType() {
        return getType();
    }

    @Override
    public GroupHandle getGroupHandle() {
        return getHandle();
    }

    @Override
    public ScaleType getScaleType() {
        return getType();
    }

    @Override
    public ScaleHandle getScaleHandle() {
        return getHandle();
    }

    @Override
    public CurveType getCurveType() {
        return getType();
    }

    @Override
    public CurveHandle getCurveHandle() {
        return getHandle();
    }

    @Override
    public MetadataHolder getMetadataHolder() {
        return getHandle();
    }

    @Override
    public ResetType getResetType() {
        return getType();
    }

    /**
     * Returns getHandle instead of calling Object.clone, so Cloneable and the superclass clone are
     * never used.
     */
    @Override
    public Object clone() {
        return getHandle();
    }
}
