/*
 * Keeps a parameter object's settings: one string label plus many double values, each behind the
 * same get, set, commit, apply, change-hook and listener methods. A write flows set to commit,
 * which is final and drops equal values, then to apply, which stores the value, runs the matching
 * on...Changed hook with the old value and then notifies that property's listeners for this
 * instance. Listener lists sit in static maps shared by every instance, one map per property,
 * keyed by the instance, so dispose removes this instance from each map before the superclass
 * disposes it. Copying, cloning and every descriptor getter route to copy() and the single
 * ParameterDescriptor2 instance.
 */
package unnamed;

import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.CoreModelObject;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DoublePropertyRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.StringPropertyRef;

import java.util.HashMap;

/**
 * Subclasses customise a property by overriding its protected apply or on...Changed method; the
 * public setters and final commit methods stay fixed. copy() casts this to ConcreteParameter, so a
 * subclass that is not a ConcreteParameter throws ClassCastException whenever it is copied, cloned
 * or copied through any copy... override at the end of the class.
 */
public abstract class AbstractParameter extends ModelObject implements ParameterModel2 {

    // Listener lists are kept in static maps keyed by instance and created lazily.
    private static HashMap labelListeners;
    /**
     * Starts as the empty string, so a new object ignores setLabel("") because commitLabel finds
     * the values equal. Only applyLabel writes this field here, and it never stores null.
     */
    protected String label = "";
    /**
     * Being static, this map is shared by all instances; it stays null until the first
     * addOffsetListener call on any instance, which is why every reader tests it for null before
     * calling get.
     */
    private static HashMap offsetListeners;
    /**
     * Default 0.0. Because the commit test uses the primitive != operator, setOffset(-0.0) on a
     * new object changes nothing: -0.0 == 0.0 holds, so the field keeps positive zero and no
     * listener fires.
     */
    protected double offset = 0.0d;
    private static HashMap startValueListeners;
    protected double startValue = 0.0d;
    private static HashMap scaleListeners;
    /**
     * Defaults to 1.0, as do multiplier, release and ratio; most other doubles start at 0.0. So
     * setScale(1.0) on a fresh object is a no-op, while setScale(0.0) does change the value and
     * notifies listeners.
     */
    protected double scale = 1.0d;
    private static HashMap multiplierListeners;
    protected double multiplier = 1.0d;
    private static HashMap minimumListeners;
    /**
     * Default -100000.0. Nothing in this class clamps the other values to minimum and maximum or
     * compares the two, so setMinimum(200000.0) is stored while maximum is still 100000.0.
     */
    protected double minimum = -100000.0d;
    private static HashMap maximumListeners;
    /**
     * Default 100000.0, matching minimum in size with the opposite sign; like minimum it is only
     * stored and reported to listeners here, never applied to other fields.
     */
    protected double maximum = 100000.0d;
    private static HashMap delayListeners;
    protected double delay = 0.0d;
    private static HashMap attackListeners;
    protected double attack = 0.0d;
    private static HashMap releaseListeners;
    /**
     * Release starts at 1.0 rather than 0.0, so the first setRelease(0.0) is a real change: its
     * listeners receive 0.0 as the new value and 1.0 as the old one.
     */
    protected double release = 1.0d;
    private static HashMap ratioListeners;
    /**
     * Also 1.0 by default; setRatio(1.0) on a new object returns without calling applyRatio.
     */
    protected double ratio = 1.0d;
    private static HashMap thresholdListeners;
    protected double threshold = 0.0d;
    private static HashMap shiftListeners;
    protected double shift = 0.0d;
    private static HashMap feedbackListeners;
    protected double feedback = 0.0d;
    private static HashMap depthListeners;
    protected double depth = 0.0d;
    private static HashMap rateListeners;
    protected double rate = 0.0d;
    private static HashMap smoothingListeners;
    protected double smoothing = 0.0d;
    private static HashMap detuneListeners;
    protected double detune = 0.0d;
    private static HashMap widthListeners;
    protected double width = 0.0d;
    private static HashMap driveListeners;
    protected double drive = 0.0d;
    private static HashMap mixListeners;
    protected double mix = 0.0d;
    private static HashMap wetListeners;
    protected double wet = 0.0d;
    private static HashMap dryListeners;
    protected double dry = 0.0d;
    private static HashMap toneListeners;
    protected double tone = 0.0d;
    private static HashMap spreadListeners;
    protected double spread = 0.0d;
    private static HashMap sustainListeners;
    protected double sustain = 0.0d;
    private static HashMap decayListeners;
    protected double decay = 0.0d;
    private static HashMap holdListeners;
    protected double hold = 0.0d;
    private static HashMap resonanceListeners;
    protected double resonance = 0.0d;
    private static HashMap cutoffListeners;
    protected double cutoff = 0.0d;
    private static HashMap pitchListeners;
    protected double pitch = 0.0d;
    private static HashMap bendListeners;
    protected double bend = 0.0d;
    private static HashMap velocityListeners;
    protected double velocity = 0.0d;

    /**
     * Does no work; each field takes its declared default, and no listener list exists for the new
     * object until an add...Listener call creates one.
     */
    protected AbstractParameter() {
    }

    /**
     * Final and empty, so subclasses cannot hook extra setup here and calling it leaves every
     * field and listener map unchanged.
     */
    protected final void initialize() {
    }

    /**
     * Drops this instance from every static listener map, then disposes the superclass part.
     * Without the removals the static maps would keep this object and its listeners reachable for
     * as long as the class is loaded.
     */
    @Override
    public void dispose() {
        // Disposing twice fails here only when assertions are on; with them off, the removals
        // below find no entry and do nothing, and super.dispose() runs again.
        assert Invariants.check(!isDisposed());
        // A null map means no label listener was ever added on any instance, so there is nothing
        // to remove; the guard avoids calling remove on null.
        if (labelListeners != null) {
            // Discards this instance's whole list at once; the listeners get no event and
            // removeListener is never called for them.
            labelListeners.remove(this);
        }
        if (offsetListeners != null) {
            offsetListeners.remove(this);
        }
        if (startValueListeners != null) {
            startValueListeners.remove(this);
        }
        if (scaleListeners != null) {
            scaleListeners.remove(this);
        }
        if (multiplierListeners != null) {
            multiplierListeners.remove(this);
        }
        if (minimumListeners != null) {
            minimumListeners.remove(this);
        }
        if (maximumListeners != null) {
            maximumListeners.remove(this);
        }
        if (delayListeners != null) {
            delayListeners.remove(this);
        }
        if (attackListeners != null) {
            attackListeners.remove(this);
        }
        if (releaseListeners != null) {
            releaseListeners.remove(this);
        }
        // Same pattern for each remaining property map: skip a map that was never created,
        // otherwise remove this instance's entry, which is a no-op when it has none.
        if (ratioListeners != null) {
            ratioListeners.remove(this);
        }
        if (thresholdListeners != null) {
            thresholdListeners.remove(this);
        }
        if (shiftListeners != null) {
            shiftListeners.remove(this);
        }
        if (feedbackListeners != null) {
            feedbackListeners.remove(this);
        }
        if (depthListeners != null) {
            depthListeners.remove(this);
        }
        if (rateListeners != null) {
            rateListeners.remove(this);
        }
        if (smoothingListeners != null) {
            smoothingListeners.remove(this);
        }
        if (detuneListeners != null) {
            detuneListeners.remove(this);
        }
        if (widthListeners != null) {
            widthListeners.remove(this);
        }
        if (driveListeners != null) {
            driveListeners.remove(this);
        }
        if (mixListeners != null) {
            mixListeners.remove(this);
        }
        if (wetListeners != null) {
            wetListeners.remove(this);
        }
        if (dryListeners != null) {
            dryListeners.remove(this);
        }
        if (toneListeners != null) {
            toneListeners.remove(this);
        }
        if (spreadListeners != null) {
            spreadListeners.remove(this);
        }
        if (sustainListeners != null) {
            sustainListeners.remove(this);
        }
        if (decayListeners != null) {
            decayListeners.remove(this);
        }
        if (holdListeners != null) {
            holdListeners.remove(this);
        }
        if (resonanceListeners != null) {
            resonanceListeners.remove(this);
        }
        if (cutoffListeners != null) {
            cutoffListeners.remove(this);
        }
        if (pitchListeners != null) {
            pitchListeners.remove(this);
        }
        if (bendListeners != null) {
            bendListeners.remove(this);
        }
        if (velocityListeners != null) {
            velocityListeners.remove(this);
        }
        // Runs last, after every static map has let go of this instance, so no listener list for
        // it survives disposal.
        super.dispose();
    }

    /**
     * Hands this object to the shared Copier and casts the result back. The cast of this to
     * ConcreteParameter throws ClassCastException for any subclass that is not a
     * ConcreteParameter, and every copy... override and clone() below inherit that behaviour.
     */
    public ConcreteParameter copy() {
        return (ConcreteParameter) Copier.getInstance().copy((ConcreteParameter) this);
    }

    /**
     * Returns one shared descriptor for all instances, so the property refs built by the ...Event
     * methods on different objects name the same property objects and differ only in the owner
     * they hold.
     */
    public ParameterDescriptor2 getDescriptor() {
        return ParameterDescriptor2.INSTANCE;
    }

    /**
     * Casts the superclass parent: a null parent returns null, and a parent that is not a
     * ParameterContainer throws ClassCastException. It must call super.getParent(), because this
     * class overrides getParent() to call getOwner(), and calling the override here would recurse
     * without end.
     */
    public ParameterContainer getOwner() {
        return (ParameterContainer) super.getParent();
    }

    /**
     * Builds a fresh ref pairing this object with the descriptor's label property on every call;
     * applyLabel creates one only when this instance has label listeners.
     */
    public StringPropertyRef labelEvent() {
        assert isAccessible();
        return new StringPropertyRef(this, getDescriptor().labelProperty());
    }

    /**
     * Returns the field as stored; the accessibility assert is checked only when assertions are
     * enabled.
     */
    public String getLabel() {
        assert isAccessible();
        return label;
    }

    /**
     * Public entry point; after the accessibility assert, all filtering and storing happens in
     * commitLabel and applyLabel.
     */
    public void setLabel(String label2) {
        assert isAccessible();
        commitLabel(label2);
    }

    /**
     * Final so that no subclass can remove the equality filter: calls that leave the label
     * unchanged never reach the overridable applyLabel, the hook or the listeners.
     */
    public final void commitLabel(String label2) {
        // Checked only with assertions enabled; with them off, a null argument reaches
        // label2.equals on the next line and throws NullPointerException.
        assert Invariants.check(label2 != null);
        // Compares content, not identity, so setLabel(new String("Gain")) while the label is
        // already "Gain" does nothing.
        if (!label2.equals(label)) {
            applyLabel(label2);
        }
    }

    /**
     * Overridable step that actually stores the label. It repeats the equality test because a
     * subclass may call it directly and skip commitLabel, and duplicate notifications must still
     * be filtered.
     */
    protected void applyLabel(String label2) {
        assert isAccessible();
        assert label2 != null;
        if (!label2.equals(label)) {
            // Captured before the assignment so that both the hook and the listeners can be given
            // the previous label.
            String oldValue = label;
            label = label2;
            // Runs before the listeners, and after the field already holds the new value, so
            // listeners observe whatever an overriding hook changed.
            onLabelChanged(oldValue);
            // Each listener is given a new ref, the new value and the old value. Example: with
            // label "" and one listener registered, setLabel("Cutoff") stores "Cutoff", runs the
            // hook with "", then fires with "Cutoff" as the new value and "" as the old.
            if (labelListeners != null) {
                // Looks up the list for this instance only; listeners added to other instances
                // share the map but are never reached from here.
                ValueListenerList listeners = (ValueListenerList) labelListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(labelEvent(), label2, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; the new label is already in the field when it runs, so an
     * override reads it with getLabel() and gets the previous value from the argument.
     */
    protected void onLabelChanged(String oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a listener for label changes on this instance alone. The asserts reject a null
     * listener, an inaccessible object or a disposed one, but only when assertions are enabled.
     */
    public void addLabelListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        // The first label listener added to any instance creates the shared map; later calls reuse
        // it.
        if (labelListeners == null) {
            labelListeners = new HashMap();
        }
        // The first listener added to this instance gets a new list stored under this instance;
        // later listeners are appended to that same list, and how duplicates are treated is left
        // to ValueListenerList.
        ValueListenerList e = (ValueListenerList) labelListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            labelListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Detaches a label listener from this instance. With assertions on, calling this before any
     * label listener was ever added on any instance fails the map assert; with them off the call
     * does nothing.
     */
    public void removeLabelListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(labelListeners != null);
        if (labelListeners != null) {
            ValueListenerList e = (ValueListenerList) labelListeners.get(this);
            // An instance with no list, for example one already emptied, is skipped without error.
            if (e != null) {
                e.removeListener(listener);
                // Dropping an empty list removes this instance from the static map, so the map
                // does not keep it reachable; a later add builds a new list.
                if (e.getListenerCount() == 0) {
                    labelListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a new ref to the offset property on every call, so refs should not be compared by
     * identity; applyOffset builds one only when offset listeners exist on this instance.
     */
    public DoublePropertyRef offsetEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().offsetProperty());
    }

    /**
     * Plain read of the stored value; no clamping or conversion happens on the way out.
     */
    public double getOffset() {
        assert isAccessible();
        return offset;
    }

    /**
     * Unlike setLabel, there is no null check to make, since the argument is a primitive double.
     */
    public void setOffset(double offset2) {
        assert isAccessible();
        commitOffset(offset2);
    }

    /**
     * Filters with !=, so a NaN argument always passes, even when offset already holds NaN, and
     * reaches applyOffset on every call; -0.0 and 0.0 count as equal and are filtered.
     */
    public final void commitOffset(double offset2) {
        if (offset2 != offset) {
            applyOffset(offset2);
        }
    }

    /**
     * Overridable store step for offset; it keeps the same order as applyLabel: test, save old
     * value, assign, hook, then listeners.
     */
    protected void applyOffset(double offset2) {
        assert isAccessible();
        // Repeated test so that direct calls from subclasses, which bypass commitOffset, still
        // skip unchanged values.
        if (offset2 != offset) {
            double oldValue = offset;
            offset = offset2;
            // The hook sees the new value already stored; the argument carries the previous one.
            onOffsetChanged(oldValue);
            // No offset listener anywhere means no map and no event object is built, so a change
            // with no listeners costs only the assignment and the hook call.
            if (offsetListeners != null) {
                ValueListenerList listeners = (ValueListenerList) offsetListeners.get(this);
                if (listeners != null) {
                    // Example: offset 0.0 with one listener, setOffset(2.5) stores 2.5, calls
                    // onOffsetChanged(0.0), then fires with 2.5 as the new value and 0.0 as the
                    // old.
                    listeners.fireValueChanged(offsetEvent(), offset2, oldValue);
                }
            }
        }
    }

    /**
     * Empty by default; overriding it is the way to react to offset changes without registering a
     * listener.
     */
    protected void onOffsetChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Same registration rules as addLabelListener: non-null listener, accessible and not disposed,
     * each checked only with assertions enabled.
     */
    public void addOffsetListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        // A shared map is created for the whole class the first time any instance receives an
        // offset listener.
        if (offsetListeners == null) {
            offsetListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) offsetListeners.get(this);
        // Creates the per-instance list lazily; an instance that never gets a listener never
        // appears in the map.
        if (e == null) {
            e = new ValueListenerList();
            offsetListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes one offset listener; once the list's count reaches zero this instance's entry is
     * dropped from the static map.
     */
    public void removeOffsetListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(offsetListeners != null);
        if (offsetListeners != null) {
            ValueListenerList e = (ValueListenerList) offsetListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                // Keeping empty lists would leave this instance in a static map after its last
                // listener is gone.
                if (e.getListenerCount() == 0) {
                    offsetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the descriptor's startValue property; each call allocates a new one.
     */
    public DoublePropertyRef startValueEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().startValueProperty());
    }

    public double getStartValue() {
        assert isAccessible();
        return startValue;
    }

    /**
     * Goes through commitStartValue, so repeating the current value, for example
     * setStartValue(0.0) on a new object, has no effect.
     */
    public void setStartValue(double startValue2) {
        assert isAccessible();
        commitStartValue(startValue2);
    }

    /**
     * Final filter for startValue; only a changed value reaches the overridable applyStartValue.
     */
    public final void commitStartValue(double startValue2) {
        if (startValue2 != startValue) {
            applyStartValue(startValue2);
        }
    }

    /**
     * Stores the new start value and notifies in the same order as the other apply methods, so
     * overriding onStartValueChanged sees the stored value before any listener runs.
     */
    protected void applyStartValue(double startValue2) {
        assert isAccessible();
        if (startValue2 != startValue) {
            double oldValue = startValue;
            startValue = startValue2;
            onStartValueChanged(oldValue);
            if (startValueListeners != null) {
                ValueListenerList listeners = (ValueListenerList) startValueListeners.get(this);
                if (listeners != null) {
                    // Listeners get startValue2 as the new value; for example setStartValue(4.0)
                    // from the default fires with 4.0 and 0.0.
                    listeners.fireValueChanged(startValueEvent(), startValue2, oldValue);
                }
            }
        }
    }

    protected void onStartValueChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a startValue listener for this instance only, creating the static map and this
     * instance's list on first use.
     */
    public void addStartValueListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (startValueListeners == null) {
            startValueListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) startValueListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            startValueListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * With assertions on, fails if no startValue listener was ever added on any instance;
     * otherwise removes the listener and drops the instance's entry once the list is empty.
     */
    public void removeStartValueListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(startValueListeners != null);
        if (startValueListeners != null) {
            ValueListenerList e = (ValueListenerList) startValueListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    startValueListeners.remove(this);
                }
            }
        }
    }

    /**
     * New ref to the scale property for each call; used as the event source when scale listeners
     * fire.
     */
    public DoublePropertyRef scaleEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().scaleProperty());
    }

    public double getScale() {
        assert isAccessible();
        return scale;
    }

    public void setScale(double scale2) {
        assert isAccessible();
        commitScale(scale2);
    }

    /**
     * Example from the default 1.0: setScale(1.0) stops here, while setScale(0.5) passes the test
     * and reaches applyScale.
     */
    public final void commitScale(double scale2) {
        if (scale2 != scale) {
            applyScale(scale2);
        }
    }

    /**
     * After setScale(0.5) on a new object, scale becomes 0.5, onScaleChanged receives 1.0 and
     * listeners are told the value went from 1.0 to 0.5.
     */
    protected void applyScale(double scale2) {
        assert isAccessible();
        if (scale2 != scale) {
            double oldValue = scale;
            scale = scale2;
            onScaleChanged(oldValue);
            if (scaleListeners != null) {
                ValueListenerList listeners = (ValueListenerList) scaleListeners.get(this);
                if (listeners != null) {
                    // The fire call happens only when both the static map and this instance's list
                    // exist.
                    listeners.fireValueChanged(scaleEvent(), scale2, oldValue);
                }
            }
        }
    }

    protected void onScaleChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a scale listener; the static map is shared by all instances, but the list found under
     * this instance holds only this instance's listeners.
     */
    public void addScaleListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (scaleListeners == null) {
            scaleListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) scaleListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            scaleListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removing the last scale listener drops this instance's entry; the map itself is never set
     * back to null, even when it becomes empty.
     */
    public void removeScaleListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(scaleListeners != null);
        if (scaleListeners != null) {
            ValueListenerList e = (ValueListenerList) scaleListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    scaleListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the multiplier property; each call creates a new object.
     */
    public DoublePropertyRef multiplierEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().multiplierProperty());
    }

    public double getMultiplier() {
        assert isAccessible();
        return multiplier;
    }

    public void setMultiplier(double multiplier2) {
        assert isAccessible();
        commitMultiplier(multiplier2);
    }

    /**
     * Multiplier starts at 1.0, so only a value other than 1.0 reaches applyMultiplier on a new
     * object; NaN always passes this test.
     */
    public final void commitMultiplier(double multiplier2) {
        if (multiplier2 != multiplier) {
            applyMultiplier(multiplier2);
        }
    }

    /**
     * Stores the multiplier, runs the hook with the old value and then notifies multiplier
     * listeners registered on this instance.
     */
    protected void applyMultiplier(double multiplier2) {
        assert isAccessible();
        if (multiplier2 != multiplier) {
            double oldValue = multiplier;
            multiplier = multiplier2;
            onMultiplierChanged(oldValue);
            if (multiplierListeners != null) {
                ValueListenerList listeners = (ValueListenerList) multiplierListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(multiplierEvent(), multiplier2, oldValue);
                }
            }
        }
    }

    /**
     * Empty hook; subclasses that need the new multiplier read it from the field, which is already
     * updated.
     */
    protected void onMultiplierChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Lazily builds the shared multiplier map and this instance's list, then appends the listener.
     */
    public void addMultiplierListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (multiplierListeners == null) {
            multiplierListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) multiplierListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            multiplierListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Asserts that the multiplier map exists before the guarded removal below; without assertions
     * a remove before any add simply does nothing.
     */
    public void removeMultiplierListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(multiplierListeners != null);
        if (multiplierListeners != null) {
            ValueListenerList e = (ValueListenerList) multiplierListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    multiplierListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the minimum property, allocated per call.
     */
    public DoublePropertyRef minimumEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().minimumProperty());
    }

    public double getMinimum() {
        assert isAccessible();
        return minimum;
    }

    /**
     * Accepts any double; the stored minimum is not checked against maximum or against any other
     * field.
     */
    public void setMinimum(double minimum2) {
        assert isAccessible();
        commitMinimum(minimum2);
    }

    /**
     * Example: setMinimum(-100000.0) on a new object is filtered as equal; setMinimum(-50.0)
     * proceeds to applyMinimum.
     */
    public final void commitMinimum(double minimum2) {
        if (minimum2 != minimum) {
            applyMinimum(minimum2);
        }
    }

    /**
     * Stores the new minimum without clamping it; for example, a minimum above maximum is stored
     * as given, and listeners receive it.
     */
    protected void applyMinimum(double minimum2) {
        assert isAccessible();
        if (minimum2 != minimum) {
            double oldValue = minimum;
            minimum = minimum2;
            onMinimumChanged(oldValue);
            if (minimumListeners != null) {
                ValueListenerList listeners = (ValueListenerList) minimumListeners.get(this);
                if (listeners != null) {
                    // Example: setMinimum(-50.0) from the default fires with -50.0 as the new
                    // value and -100000.0 as the old.
                    listeners.fireValueChanged(minimumEvent(), minimum2, oldValue);
                }
            }
        }
    }

    protected void onMinimumChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a minimum listener for this instance; the assert fails for a disposed object only
     * when assertions are enabled.
     */
    public void addMinimumListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (minimumListeners == null) {
            minimumListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) minimumListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            minimumListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a minimum listener and, when none remain for this instance, its map entry.
     */
    public void removeMinimumListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(minimumListeners != null);
        if (minimumListeners != null) {
            ValueListenerList e = (ValueListenerList) minimumListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    minimumListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the maximum property, created on each call.
     */
    public DoublePropertyRef maximumEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().maximumProperty());
    }

    public double getMaximum() {
        assert isAccessible();
        return maximum;
    }

    public void setMaximum(double maximum2) {
        assert isAccessible();
        commitMaximum(maximum2);
    }

    /**
     * Passes only values that differ from the current maximum; setMaximum(100000.0) on a new
     * object is dropped.
     */
    public final void commitMaximum(double maximum2) {
        if (maximum2 != maximum) {
            applyMaximum(maximum2);
        }
    }

    /**
     * Stores the maximum and notifies; no relation to minimum is enforced, so
     * setMaximum(-200000.0) is stored even though it is below the default minimum.
     */
    protected void applyMaximum(double maximum2) {
        assert isAccessible();
        if (maximum2 != maximum) {
            double oldValue = maximum;
            maximum = maximum2;
            onMaximumChanged(oldValue);
            if (maximumListeners != null) {
                ValueListenerList listeners = (ValueListenerList) maximumListeners.get(this);
                if (listeners != null) {
                    // Listeners receive maximum2 and the previous maximum, in that order.
                    listeners.fireValueChanged(maximumEvent(), maximum2, oldValue);
                }
            }
        }
    }

    protected void onMaximumChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Lazily creates the maximum map and this instance's list before adding the listener.
     */
    public void addMaximumListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (maximumListeners == null) {
            maximumListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) maximumListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            maximumListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a maximum listener; an empty list causes this instance to be removed from the static
     * map.
     */
    public void removeMaximumListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(maximumListeners != null);
        if (maximumListeners != null) {
            ValueListenerList e = (ValueListenerList) maximumListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    maximumListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the delay property; a new object on every call.
     */
    public DoublePropertyRef delayEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().delayProperty());
    }

    public double getDelay() {
        assert isAccessible();
        return delay;
    }

    public void setDelay(double delay2) {
        assert isAccessible();
        commitDelay(delay2);
    }

    /**
     * Example of the NaN rule: setDelay(Double.NaN) twice in a row passes this test both times,
     * because NaN != NaN is true, so the hook runs and listeners fire twice.
     */
    public final void commitDelay(double delay2) {
        if (delay2 != delay) {
            applyDelay(delay2);
        }
    }

    /**
     * Same store-then-notify sequence for delay: save old value, assign, hook, listeners.
     */
    protected void applyDelay(double delay2) {
        assert isAccessible();
        if (delay2 != delay) {
            double oldValue = delay;
            delay = delay2;
            onDelayChanged(oldValue);
            if (delayListeners != null) {
                ValueListenerList listeners = (ValueListenerList) delayListeners.get(this);
                if (listeners != null) {
                    // The old value passed here is read before the assignment, so for the NaN
                    // example above the second event carries NaN as both new and old value.
                    listeners.fireValueChanged(delayEvent(), delay2, oldValue);
                }
            }
        }
    }

    protected void onDelayChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a delay listener; the static map is created the first time any instance gets one.
     */
    public void addDelayListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (delayListeners == null) {
            delayListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) delayListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            delayListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a delay listener from this instance and drops the entry once its list is empty.
     */
    public void removeDelayListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(delayListeners != null);
        if (delayListeners != null) {
            ValueListenerList e = (ValueListenerList) delayListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    delayListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the attack property, built per call.
     */
    public DoublePropertyRef attackEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().attackProperty());
    }

    public double getAttack() {
        assert isAccessible();
        return attack;
    }

    public void setAttack(double attack2) {
        assert isAccessible();
        commitAttack(attack2);
    }

    /**
     * Filters unchanged attack values, so setAttack(0.0) on a new object neither calls applyAttack
     * nor fires an event.
     */
    public final void commitAttack(double attack2) {
        if (attack2 != attack) {
            applyAttack(attack2);
        }
    }

    /**
     * Overridable store for attack; it keeps the hook-before-listeners order of the other apply
     * methods.
     */
    protected void applyAttack(double attack2) {
        assert isAccessible();
        if (attack2 != attack) {
            double oldValue = attack;
            attack = attack2;
            onAttackChanged(oldValue);
            if (attackListeners != null) {
                ValueListenerList listeners = (ValueListenerList) attackListeners.get(this);
                if (listeners != null) {
                    // Fires with attack2 as the new value and the saved attack as the old.
                    listeners.fireValueChanged(attackEvent(), attack2, oldValue);
                }
            }
        }
    }

    protected void onAttackChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds an attack listener to this instance's list, creating the shared map and the list when
     * missing.
     */
    public void addAttackListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (attackListeners == null) {
            attackListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) attackListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            attackListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes an attack listener; the map entry for this instance disappears when its count
     * reaches zero.
     */
    public void removeAttackListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(attackListeners != null);
        if (attackListeners != null) {
            ValueListenerList e = (ValueListenerList) attackListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    attackListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the release property, allocated per call.
     */
    public DoublePropertyRef releaseEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().releaseProperty());
    }

    public double getRelease() {
        assert isAccessible();
        return release;
    }

    public void setRelease(double release2) {
        assert isAccessible();
        commitRelease(release2);
    }

    /**
     * Release defaults to 1.0: setRelease(1.0) on a new object stops here, while setRelease(0.25)
     * reaches applyRelease.
     */
    public final void commitRelease(double release2) {
        if (release2 != release) {
            applyRelease(release2);
        }
    }

    /**
     * Stores the release value, then calls the hook with the old value, then notifies release
     * listeners of this instance.
     */
    protected void applyRelease(double release2) {
        assert isAccessible();
        if (release2 != release) {
            double oldValue = release;
            release = release2;
            onReleaseChanged(oldValue);
            if (releaseListeners != null) {
                ValueListenerList listeners = (ValueListenerList) releaseListeners.get(this);
                if (listeners != null) {
                    // For setRelease(0.25) on a new object, listeners receive 0.25 as the new
                    // value and 1.0 as the old.
                    listeners.fireValueChanged(releaseEvent(), release2, oldValue);
                }
            }
        }
    }

    protected void onReleaseChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a release listener for this instance only.
     */
    public void addReleaseListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (releaseListeners == null) {
            releaseListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) releaseListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            releaseListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a release listener; with assertions on, calling it before any release listener
     * exists anywhere fails the map assert.
     */
    public void removeReleaseListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(releaseListeners != null);
        if (releaseListeners != null) {
            ValueListenerList e = (ValueListenerList) releaseListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    releaseListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the ratio property, new per call.
     */
    public DoublePropertyRef ratioEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().ratioProperty());
    }

    public double getRatio() {
        assert isAccessible();
        return ratio;
    }

    public void setRatio(double ratio2) {
        assert isAccessible();
        commitRatio(ratio2);
    }

    /**
     * Ratio starts at 1.0, so setRatio(4.0) passes this test and setRatio(1.0) does not.
     */
    public final void commitRatio(double ratio2) {
        if (ratio2 != ratio) {
            applyRatio(ratio2);
        }
    }

    /**
     * Stores the ratio and notifies; no range check is made, so zero or negative ratios are stored
     * as given.
     */
    protected void applyRatio(double ratio2) {
        assert isAccessible();
        if (ratio2 != ratio) {
            double oldValue = ratio;
            ratio = ratio2;
            onRatioChanged(oldValue);
            if (ratioListeners != null) {
                ValueListenerList listeners = (ValueListenerList) ratioListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(ratioEvent(), ratio2, oldValue);
                }
            }
        }
    }

    protected void onRatioChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a ratio listener, lazily creating the map and this instance's list.
     */
    public void addRatioListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (ratioListeners == null) {
            ratioListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) ratioListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            ratioListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a ratio listener and clears the instance's entry when the list becomes empty.
     */
    public void removeRatioListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(ratioListeners != null);
        if (ratioListeners != null) {
            ValueListenerList e = (ValueListenerList) ratioListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    ratioListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the threshold property, built per call.
     */
    public DoublePropertyRef thresholdEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().thresholdProperty());
    }

    public double getThreshold() {
        assert isAccessible();
        return threshold;
    }

    public void setThreshold(double threshold2) {
        assert isAccessible();
        commitThreshold(threshold2);
    }

    /**
     * Infinite values compare normally: setThreshold(Double.NEGATIVE_INFINITY) passes once, and
     * repeating it is filtered because the infinities compare equal to themselves.
     */
    public final void commitThreshold(double threshold2) {
        if (threshold2 != threshold) {
            applyThreshold(threshold2);
        }
    }

    /**
     * Stores the threshold, runs onThresholdChanged with the old value, then fires listeners if
     * this instance has any.
     */
    protected void applyThreshold(double threshold2) {
        assert isAccessible();
        if (threshold2 != threshold) {
            double oldValue = threshold;
            threshold = threshold2;
            onThresholdChanged(oldValue);
            if (thresholdListeners != null) {
                ValueListenerList listeners = (ValueListenerList) thresholdListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(thresholdEvent(), threshold2, oldValue);
                }
            }
        }
    }

    protected void onThresholdChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a threshold listener; asserts guard against null listeners and disposed objects
     * when assertions are enabled.
     */
    public void addThresholdListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (thresholdListeners == null) {
            thresholdListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) thresholdListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            thresholdListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a threshold listener; the shared map keeps existing even when this removal empties
     * it.
     */
    public void removeThresholdListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(thresholdListeners != null);
        if (thresholdListeners != null) {
            ValueListenerList e = (ValueListenerList) thresholdListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    thresholdListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the shift property, allocated per call.
     */
    public DoublePropertyRef shiftEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().shiftProperty());
    }

    public double getShift() {
        assert isAccessible();
        return shift;
    }

    public void setShift(double shift2) {
        assert isAccessible();
        commitShift(shift2);
    }

    /**
     * Filters unchanged shift values; from the default 0.0, setShift(-3.0) continues to
     * applyShift.
     */
    public final void commitShift(double shift2) {
        if (shift2 != shift) {
            applyShift(shift2);
        }
    }

    /**
     * Overridable store for shift, in the usual order of old value, assignment, hook, listeners.
     */
    protected void applyShift(double shift2) {
        assert isAccessible();
        if (shift2 != shift) {
            double oldValue = shift;
            shift = shift2;
            onShiftChanged(oldValue);
            if (shiftListeners != null) {
                ValueListenerList listeners = (ValueListenerList) shiftListeners.get(this);
                if (listeners != null) {
                    // For setShift(-3.0) from the default, listeners get -3.0 as the new value and
                    // 0.0 as the old.
                    listeners.fireValueChanged(shiftEvent(), shift2, oldValue);
                }
            }
        }
    }

    protected void onShiftChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a shift listener to this instance, creating the static map on first use by any
     * instance.
     */
    public void addShiftListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (shiftListeners == null) {
            shiftListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) shiftListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            shiftListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a shift listener and drops this instance's entry once no shift listeners remain.
     */
    public void removeShiftListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(shiftListeners != null);
        if (shiftListeners != null) {
            ValueListenerList e = (ValueListenerList) shiftListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    shiftListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the feedback property; each call returns a new object.
     */
    public DoublePropertyRef feedbackEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().feedbackProperty());
    }

    public double getFeedback() {
        assert isAccessible();
        return feedback;
    }

    public void setFeedback(double feedback2) {
        assert isAccessible();
        commitFeedback(feedback2);
    }

    /**
     * Only values that differ from the stored feedback reach applyFeedback; the comparison is
     * exact, so 0.1 and 0.1000000001 count as different.
     */
    public final void commitFeedback(double feedback2) {
        if (feedback2 != feedback) {
            applyFeedback(feedback2);
        }
    }

    /**
     * Stores feedback without limiting its range, then runs the hook and notifies listeners.
     */
    protected void applyFeedback(double feedback2) {
        assert isAccessible();
        if (feedback2 != feedback) {
            double oldValue = feedback;
            feedback = feedback2;
            onFeedbackChanged(oldValue);
            if (feedbackListeners != null) {
                ValueListenerList listeners = (ValueListenerList) feedbackListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(feedbackEvent(), feedback2, oldValue);
                }
            }
        }
    }

    protected void onFeedbackChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a feedback listener for this instance.
     */
    public void addFeedbackListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (feedbackListeners == null) {
            feedbackListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) feedbackListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            feedbackListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a feedback listener; with assertions off, removing from an instance that never had
     * one is a silent no-op.
     */
    public void removeFeedbackListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(feedbackListeners != null);
        if (feedbackListeners != null) {
            ValueListenerList e = (ValueListenerList) feedbackListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    feedbackListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the depth property, built per call.
     */
    public DoublePropertyRef depthEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().depthProperty());
    }

    public double getDepth() {
        assert isAccessible();
        return depth;
    }

    public void setDepth(double depth2) {
        assert isAccessible();
        commitDepth(depth2);
    }

    /**
     * Skips unchanged depth values so that listeners see only real changes.
     */
    public final void commitDepth(double depth2) {
        if (depth2 != depth) {
            applyDepth(depth2);
        }
    }

    /**
     * Same apply sequence as the other properties; overriding it lets a subclass change how depth
     * is stored, but callers still reach it only through commitDepth unless the subclass calls it
     * directly.
     */
    protected void applyDepth(double depth2) {
        assert isAccessible();
        if (depth2 != depth) {
            double oldValue = depth;
            depth = depth2;
            onDepthChanged(oldValue);
            if (depthListeners != null) {
                ValueListenerList listeners = (ValueListenerList) depthListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(depthEvent(), depth2, oldValue);
                }
            }
        }
    }

    protected void onDepthChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a depth listener, lazily creating the shared map and this instance's list.
     */
    public void addDepthListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (depthListeners == null) {
            depthListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) depthListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            depthListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a depth listener and drops the instance's map entry when its list empties.
     */
    public void removeDepthListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(depthListeners != null);
        if (depthListeners != null) {
            ValueListenerList e = (ValueListenerList) depthListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    depthListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the rate property, allocated per call.
     */
    public DoublePropertyRef rateEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().rateProperty());
    }

    public double getRate() {
        assert isAccessible();
        return rate;
    }

    public void setRate(double rate2) {
        assert isAccessible();
        commitRate(rate2);
    }

    /**
     * Example: setRate(2.0) on a new object passes, since 2.0 != 0.0, and setRate(2.0) again is
     * filtered.
     */
    public final void commitRate(double rate2) {
        if (rate2 != rate) {
            applyRate(rate2);
        }
    }

    /**
     * Stores the rate, calls onRateChanged with the old value, then notifies rate listeners of
     * this instance.
     */
    protected void applyRate(double rate2) {
        assert isAccessible();
        if (rate2 != rate) {
            double oldValue = rate;
            rate = rate2;
            onRateChanged(oldValue);
            if (rateListeners != null) {
                ValueListenerList listeners = (ValueListenerList) rateListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(rateEvent(), rate2, oldValue);
                }
            }
        }
    }

    protected void onRateChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a rate listener for this instance only.
     */
    public void addRateListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (rateListeners == null) {
            rateListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) rateListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            rateListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a rate listener; the instance's entry is removed once the count reaches zero.
     */
    public void removeRateListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(rateListeners != null);
        if (rateListeners != null) {
            ValueListenerList e = (ValueListenerList) rateListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    rateListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the smoothing property, new per call.
     */
    public DoublePropertyRef smoothingEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().smoothingProperty());
    }

    public double getSmoothing() {
        assert isAccessible();
        return smoothing;
    }

    public void setSmoothing(double smoothing2) {
        assert isAccessible();
        commitSmoothing(smoothing2);
    }

    /**
     * Filters unchanged smoothing values with exact double comparison.
     */
    public final void commitSmoothing(double smoothing2) {
        if (smoothing2 != smoothing) {
            applySmoothing(smoothing2);
        }
    }

    /**
     * Stores smoothing and notifies, with the hook running before any listener.
     */
    protected void applySmoothing(double smoothing2) {
        assert isAccessible();
        if (smoothing2 != smoothing) {
            double oldValue = smoothing;
            smoothing = smoothing2;
            onSmoothingChanged(oldValue);
            if (smoothingListeners != null) {
                ValueListenerList listeners = (ValueListenerList) smoothingListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(smoothingEvent(), smoothing2, oldValue);
                }
            }
        }
    }

    protected void onSmoothingChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a smoothing listener; the static map is created on the first add by any instance.
     */
    public void addSmoothingListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (smoothingListeners == null) {
            smoothingListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) smoothingListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            smoothingListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a smoothing listener and drops this instance's empty list.
     */
    public void removeSmoothingListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(smoothingListeners != null);
        if (smoothingListeners != null) {
            ValueListenerList e = (ValueListenerList) smoothingListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    smoothingListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the detune property, built per call.
     */
    public DoublePropertyRef detuneEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().detuneProperty());
    }

    public double getDetune() {
        assert isAccessible();
        return detune;
    }

    public void setDetune(double detune2) {
        assert isAccessible();
        commitDetune(detune2);
    }

    /**
     * Only a changed detune value reaches the overridable applyDetune.
     */
    public final void commitDetune(double detune2) {
        if (detune2 != detune) {
            applyDetune(detune2);
        }
    }

    /**
     * Stores detune, runs the hook with the old value, then fires listeners registered on this
     * instance.
     */
    protected void applyDetune(double detune2) {
        assert isAccessible();
        if (detune2 != detune) {
            double oldValue = detune;
            detune = detune2;
            onDetuneChanged(oldValue);
            if (detuneListeners != null) {
                ValueListenerList listeners = (ValueListenerList) detuneListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(detuneEvent(), detune2, oldValue);
                }
            }
        }
    }

    protected void onDetuneChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a detune listener for this instance.
     */
    public void addDetuneListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (detuneListeners == null) {
            detuneListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) detuneListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            detuneListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a detune listener; an empty list takes this instance out of the static map.
     */
    public void removeDetuneListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(detuneListeners != null);
        if (detuneListeners != null) {
            ValueListenerList e = (ValueListenerList) detuneListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    detuneListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the width property, allocated per call.
     */
    public DoublePropertyRef widthEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().widthProperty());
    }

    public double getWidth() {
        assert isAccessible();
        return width;
    }

    public void setWidth(double width2) {
        assert isAccessible();
        commitWidth(width2);
    }

    /**
     * Filters unchanged width values; setWidth(-0.0) on a new object counts as unchanged.
     */
    public final void commitWidth(double width2) {
        if (width2 != width) {
            applyWidth(width2);
        }
    }

    /**
     * Stores width and notifies in the usual order.
     */
    protected void applyWidth(double width2) {
        assert isAccessible();
        if (width2 != width) {
            double oldValue = width;
            width = width2;
            onWidthChanged(oldValue);
            if (widthListeners != null) {
                ValueListenerList listeners = (ValueListenerList) widthListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(widthEvent(), width2, oldValue);
                }
            }
        }
    }

    protected void onWidthChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a width listener, creating the map and this instance's list as needed.
     */
    public void addWidthListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (widthListeners == null) {
            widthListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) widthListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            widthListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a width listener and clears the instance's entry when it was the last one.
     */
    public void removeWidthListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(widthListeners != null);
        if (widthListeners != null) {
            ValueListenerList e = (ValueListenerList) widthListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    widthListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the drive property, new per call.
     */
    public DoublePropertyRef driveEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().driveProperty());
    }

    public double getDrive() {
        assert isAccessible();
        return drive;
    }

    public void setDrive(double drive2) {
        assert isAccessible();
        commitDrive(drive2);
    }

    /**
     * Passes only a drive value that differs from the stored one.
     */
    public final void commitDrive(double drive2) {
        if (drive2 != drive) {
            applyDrive(drive2);
        }
    }

    /**
     * Stores drive, runs onDriveChanged with the old value, then fires listeners.
     */
    protected void applyDrive(double drive2) {
        assert isAccessible();
        if (drive2 != drive) {
            double oldValue = drive;
            drive = drive2;
            onDriveChanged(oldValue);
            if (driveListeners != null) {
                ValueListenerList listeners = (ValueListenerList) driveListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(driveEvent(), drive2, oldValue);
                }
            }
        }
    }

    protected void onDriveChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a drive listener for this instance.
     */
    public void addDriveListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (driveListeners == null) {
            driveListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) driveListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            driveListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a drive listener; the shared map outlives its last entry.
     */
    public void removeDriveListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(driveListeners != null);
        if (driveListeners != null) {
            ValueListenerList e = (ValueListenerList) driveListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    driveListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the mix property, built per call.
     */
    public DoublePropertyRef mixEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().mixProperty());
    }

    public double getMix() {
        assert isAccessible();
        return mix;
    }

    public void setMix(double mix2) {
        assert isAccessible();
        commitMix(mix2);
    }

    /**
     * Filters unchanged mix values; mix, wet and dry are stored independently, and nothing here
     * keeps them in step.
     */
    public final void commitMix(double mix2) {
        if (mix2 != mix) {
            applyMix(mix2);
        }
    }

    /**
     * Stores mix and notifies mix listeners only; wet and dry listeners are not told.
     */
    protected void applyMix(double mix2) {
        assert isAccessible();
        if (mix2 != mix) {
            double oldValue = mix;
            mix = mix2;
            onMixChanged(oldValue);
            if (mixListeners != null) {
                ValueListenerList listeners = (ValueListenerList) mixListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(mixEvent(), mix2, oldValue);
                }
            }
        }
    }

    protected void onMixChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a mix listener to this instance's list.
     */
    public void addMixListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (mixListeners == null) {
            mixListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) mixListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            mixListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a mix listener and drops the entry once this instance has none left.
     */
    public void removeMixListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(mixListeners != null);
        if (mixListeners != null) {
            ValueListenerList e = (ValueListenerList) mixListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    mixListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the wet property, allocated per call.
     */
    public DoublePropertyRef wetEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().wetProperty());
    }

    public double getWet() {
        assert isAccessible();
        return wet;
    }

    public void setWet(double wet2) {
        assert isAccessible();
        commitWet(wet2);
    }

    /**
     * Example: setWet(0.7) on a new object passes, since 0.7 != 0.0, and reaches applyWet.
     */
    public final void commitWet(double wet2) {
        if (wet2 != wet) {
            applyWet(wet2);
        }
    }

    /**
     * Stores wet, runs the hook and notifies; mix and dry are left as they were.
     */
    protected void applyWet(double wet2) {
        assert isAccessible();
        if (wet2 != wet) {
            double oldValue = wet;
            wet = wet2;
            onWetChanged(oldValue);
            if (wetListeners != null) {
                ValueListenerList listeners = (ValueListenerList) wetListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(wetEvent(), wet2, oldValue);
                }
            }
        }
    }

    protected void onWetChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a wet listener for this instance.
     */
    public void addWetListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (wetListeners == null) {
            wetListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) wetListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            wetListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a wet listener and the instance's entry when its list becomes empty.
     */
    public void removeWetListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(wetListeners != null);
        if (wetListeners != null) {
            ValueListenerList e = (ValueListenerList) wetListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    wetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the dry property, new per call.
     */
    public DoublePropertyRef dryEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().dryProperty());
    }

    public double getDry() {
        assert isAccessible();
        return dry;
    }

    public void setDry(double dry2) {
        assert isAccessible();
        commitDry(dry2);
    }

    /**
     * Filters unchanged dry values with exact comparison.
     */
    public final void commitDry(double dry2) {
        if (dry2 != dry) {
            applyDry(dry2);
        }
    }

    /**
     * Stores dry and notifies dry listeners, hook first.
     */
    protected void applyDry(double dry2) {
        assert isAccessible();
        if (dry2 != dry) {
            double oldValue = dry;
            dry = dry2;
            onDryChanged(oldValue);
            if (dryListeners != null) {
                ValueListenerList listeners = (ValueListenerList) dryListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(dryEvent(), dry2, oldValue);
                }
            }
        }
    }

    protected void onDryChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a dry listener, lazily creating the shared map and this instance's list.
     */
    public void addDryListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (dryListeners == null) {
            dryListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) dryListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            dryListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a dry listener; with assertions on, fails if no dry listener was ever added to any
     * instance.
     */
    public void removeDryListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(dryListeners != null);
        if (dryListeners != null) {
            ValueListenerList e = (ValueListenerList) dryListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    dryListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the tone property, built per call.
     */
    public DoublePropertyRef toneEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().toneProperty());
    }

    public double getTone() {
        assert isAccessible();
        return tone;
    }

    public void setTone(double tone2) {
        assert isAccessible();
        commitTone(tone2);
    }

    /**
     * Only a changed tone value passes to applyTone.
     */
    public final void commitTone(double tone2) {
        if (tone2 != tone) {
            applyTone(tone2);
        }
    }

    /**
     * Stores tone, runs onToneChanged with the old value, then fires listeners.
     */
    protected void applyTone(double tone2) {
        assert isAccessible();
        if (tone2 != tone) {
            double oldValue = tone;
            tone = tone2;
            onToneChanged(oldValue);
            if (toneListeners != null) {
                ValueListenerList listeners = (ValueListenerList) toneListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(toneEvent(), tone2, oldValue);
                }
            }
        }
    }

    protected void onToneChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a tone listener for this instance.
     */
    public void addToneListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (toneListeners == null) {
            toneListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) toneListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            toneListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a tone listener and drops the empty list from the static map.
     */
    public void removeToneListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(toneListeners != null);
        if (toneListeners != null) {
            ValueListenerList e = (ValueListenerList) toneListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    toneListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the spread property, allocated per call.
     */
    public DoublePropertyRef spreadEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().spreadProperty());
    }

    public double getSpread() {
        assert isAccessible();
        return spread;
    }

    public void setSpread(double spread2) {
        assert isAccessible();
        commitSpread(spread2);
    }

    /**
     * Filters unchanged spread values.
     */
    public final void commitSpread(double spread2) {
        if (spread2 != spread) {
            applySpread(spread2);
        }
    }

    /**
     * Stores spread and notifies, in the same order as every other apply method.
     */
    protected void applySpread(double spread2) {
        assert isAccessible();
        if (spread2 != spread) {
            double oldValue = spread;
            spread = spread2;
            onSpreadChanged(oldValue);
            if (spreadListeners != null) {
                ValueListenerList listeners = (ValueListenerList) spreadListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(spreadEvent(), spread2, oldValue);
                }
            }
        }
    }

    protected void onSpreadChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a spread listener to this instance.
     */
    public void addSpreadListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (spreadListeners == null) {
            spreadListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) spreadListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            spreadListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a spread listener; the instance's entry is removed when the count reaches zero.
     */
    public void removeSpreadListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(spreadListeners != null);
        if (spreadListeners != null) {
            ValueListenerList e = (ValueListenerList) spreadListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    spreadListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the sustain property, new per call.
     */
    public DoublePropertyRef sustainEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().sustainProperty());
    }

    public double getSustain() {
        assert isAccessible();
        return sustain;
    }

    public void setSustain(double sustain2) {
        assert isAccessible();
        commitSustain(sustain2);
    }

    /**
     * Example: setSustain(0.8) from the default 0.0 reaches applySustain; a second setSustain(0.8)
     * stops here.
     */
    public final void commitSustain(double sustain2) {
        if (sustain2 != sustain) {
            applySustain(sustain2);
        }
    }

    /**
     * Stores sustain, calls the hook with the old value, then notifies listeners with the new and
     * old values.
     */
    protected void applySustain(double sustain2) {
        assert isAccessible();
        if (sustain2 != sustain) {
            double oldValue = sustain;
            sustain = sustain2;
            onSustainChanged(oldValue);
            if (sustainListeners != null) {
                ValueListenerList listeners = (ValueListenerList) sustainListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(sustainEvent(), sustain2, oldValue);
                }
            }
        }
    }

    protected void onSustainChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a sustain listener for this instance only.
     */
    public void addSustainListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (sustainListeners == null) {
            sustainListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) sustainListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            sustainListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a sustain listener and the instance's empty list.
     */
    public void removeSustainListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(sustainListeners != null);
        if (sustainListeners != null) {
            ValueListenerList e = (ValueListenerList) sustainListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    sustainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the decay property, built per call.
     */
    public DoublePropertyRef decayEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().decayProperty());
    }

    public double getDecay() {
        assert isAccessible();
        return decay;
    }

    public void setDecay(double decay2) {
        assert isAccessible();
        commitDecay(decay2);
    }

    /**
     * Filters unchanged decay values.
     */
    public final void commitDecay(double decay2) {
        if (decay2 != decay) {
            applyDecay(decay2);
        }
    }

    /**
     * Stores decay and notifies; the other envelope-named values such as attack, hold and release
     * are not touched.
     */
    protected void applyDecay(double decay2) {
        assert isAccessible();
        if (decay2 != decay) {
            double oldValue = decay;
            decay = decay2;
            onDecayChanged(oldValue);
            if (decayListeners != null) {
                ValueListenerList listeners = (ValueListenerList) decayListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(decayEvent(), decay2, oldValue);
                }
            }
        }
    }

    protected void onDecayChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a decay listener, creating the map and this instance's list on demand.
     */
    public void addDecayListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (decayListeners == null) {
            decayListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) decayListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            decayListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a decay listener; this instance leaves the static map once none remain.
     */
    public void removeDecayListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(decayListeners != null);
        if (decayListeners != null) {
            ValueListenerList e = (ValueListenerList) decayListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    decayListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the hold property, allocated per call.
     */
    public DoublePropertyRef holdEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().holdProperty());
    }

    public double getHold() {
        assert isAccessible();
        return hold;
    }

    public void setHold(double hold2) {
        assert isAccessible();
        commitHold(hold2);
    }

    /**
     * Only a changed hold value reaches applyHold.
     */
    public final void commitHold(double hold2) {
        if (hold2 != hold) {
            applyHold(hold2);
        }
    }

    /**
     * Stores hold, runs onHoldChanged, then fires hold listeners of this instance.
     */
    protected void applyHold(double hold2) {
        assert isAccessible();
        if (hold2 != hold) {
            double oldValue = hold;
            hold = hold2;
            onHoldChanged(oldValue);
            if (holdListeners != null) {
                ValueListenerList listeners = (ValueListenerList) holdListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(holdEvent(), hold2, oldValue);
                }
            }
        }
    }

    protected void onHoldChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a hold listener for this instance.
     */
    public void addHoldListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (holdListeners == null) {
            holdListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) holdListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            holdListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a hold listener and drops the entry when the list is empty.
     */
    public void removeHoldListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(holdListeners != null);
        if (holdListeners != null) {
            ValueListenerList e = (ValueListenerList) holdListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    holdListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the resonance property, new per call.
     */
    public DoublePropertyRef resonanceEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().resonanceProperty());
    }

    public double getResonance() {
        assert isAccessible();
        return resonance;
    }

    public void setResonance(double resonance2) {
        assert isAccessible();
        commitResonance(resonance2);
    }

    /**
     * Filters unchanged resonance values with exact comparison.
     */
    public final void commitResonance(double resonance2) {
        if (resonance2 != resonance) {
            applyResonance(resonance2);
        }
    }

    /**
     * Stores resonance without a range check, then runs the hook and notifies.
     */
    protected void applyResonance(double resonance2) {
        assert isAccessible();
        if (resonance2 != resonance) {
            double oldValue = resonance;
            resonance = resonance2;
            onResonanceChanged(oldValue);
            if (resonanceListeners != null) {
                ValueListenerList listeners = (ValueListenerList) resonanceListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(resonanceEvent(), resonance2, oldValue);
                }
            }
        }
    }

    protected void onResonanceChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a resonance listener to this instance's list.
     */
    public void addResonanceListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (resonanceListeners == null) {
            resonanceListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) resonanceListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            resonanceListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a resonance listener; the empty list is removed from the static map.
     */
    public void removeResonanceListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(resonanceListeners != null);
        if (resonanceListeners != null) {
            ValueListenerList e = (ValueListenerList) resonanceListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    resonanceListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the cutoff property, built per call.
     */
    public DoublePropertyRef cutoffEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().cutoffProperty());
    }

    public double getCutoff() {
        assert isAccessible();
        return cutoff;
    }

    public void setCutoff(double cutoff2) {
        assert isAccessible();
        commitCutoff(cutoff2);
    }

    /**
     * Example: setCutoff(1000.0) on a new object passes and is stored as given, even though it is
     * not compared with minimum or maximum.
     */
    public final void commitCutoff(double cutoff2) {
        if (cutoff2 != cutoff) {
            applyCutoff(cutoff2);
        }
    }

    /**
     * Stores cutoff, calls onCutoffChanged with the old value, then notifies listeners.
     */
    protected void applyCutoff(double cutoff2) {
        assert isAccessible();
        if (cutoff2 != cutoff) {
            double oldValue = cutoff;
            cutoff = cutoff2;
            onCutoffChanged(oldValue);
            if (cutoffListeners != null) {
                ValueListenerList listeners = (ValueListenerList) cutoffListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(cutoffEvent(), cutoff2, oldValue);
                }
            }
        }
    }

    protected void onCutoffChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a cutoff listener for this instance.
     */
    public void addCutoffListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (cutoffListeners == null) {
            cutoffListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) cutoffListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            cutoffListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a cutoff listener and drops this instance's entry when it empties.
     */
    public void removeCutoffListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(cutoffListeners != null);
        if (cutoffListeners != null) {
            ValueListenerList e = (ValueListenerList) cutoffListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    cutoffListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the pitch property, allocated per call.
     */
    public DoublePropertyRef pitchEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().pitchProperty());
    }

    public double getPitch() {
        assert isAccessible();
        return pitch;
    }

    public void setPitch(double pitch2) {
        assert isAccessible();
        commitPitch(pitch2);
    }

    /**
     * Filters unchanged pitch values.
     */
    public final void commitPitch(double pitch2) {
        if (pitch2 != pitch) {
            applyPitch(pitch2);
        }
    }

    /**
     * Stores pitch and notifies pitch listeners; bend and detune keep their own values.
     */
    protected void applyPitch(double pitch2) {
        assert isAccessible();
        if (pitch2 != pitch) {
            double oldValue = pitch;
            pitch = pitch2;
            onPitchChanged(oldValue);
            if (pitchListeners != null) {
                ValueListenerList listeners = (ValueListenerList) pitchListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(pitchEvent(), pitch2, oldValue);
                }
            }
        }
    }

    protected void onPitchChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a pitch listener, creating the shared map on the first add by any instance.
     */
    public void addPitchListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (pitchListeners == null) {
            pitchListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) pitchListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            pitchListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a pitch listener and the instance's empty list.
     */
    public void removePitchListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(pitchListeners != null);
        if (pitchListeners != null) {
            ValueListenerList e = (ValueListenerList) pitchListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    pitchListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the bend property, new per call.
     */
    public DoublePropertyRef bendEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().bendProperty());
    }

    public double getBend() {
        assert isAccessible();
        return bend;
    }

    public void setBend(double bend2) {
        assert isAccessible();
        commitBend(bend2);
    }

    /**
     * Only a changed bend value passes; setBend(-0.0) on a new object is filtered as equal to 0.0.
     */
    public final void commitBend(double bend2) {
        if (bend2 != bend) {
            applyBend(bend2);
        }
    }

    /**
     * Stores bend, runs the hook with the old value, then fires listeners.
     */
    protected void applyBend(double bend2) {
        assert isAccessible();
        if (bend2 != bend) {
            double oldValue = bend;
            bend = bend2;
            onBendChanged(oldValue);
            if (bendListeners != null) {
                ValueListenerList listeners = (ValueListenerList) bendListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(bendEvent(), bend2, oldValue);
                }
            }
        }
    }

    protected void onBendChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Registers a bend listener for this instance.
     */
    public void addBendListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (bendListeners == null) {
            bendListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) bendListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            bendListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a bend listener; an empty list takes this instance out of the map.
     */
    public void removeBendListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(bendListeners != null);
        if (bendListeners != null) {
            ValueListenerList e = (ValueListenerList) bendListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    bendListeners.remove(this);
                }
            }
        }
    }

    /**
     * Ref to the velocity property, built per call; velocity is the last property in the dispose
     * cleanup as well.
     */
    public DoublePropertyRef velocityEvent() {
        assert isAccessible();
        return new DoublePropertyRef(this, getDescriptor().velocityProperty());
    }

    public double getVelocity() {
        assert isAccessible();
        return velocity;
    }

    public void setVelocity(double velocity2) {
        assert isAccessible();
        commitVelocity(velocity2);
    }

    /**
     * Filters unchanged velocity values; setVelocity(127.0) from the default passes.
     */
    public final void commitVelocity(double velocity2) {
        if (velocity2 != velocity) {
            applyVelocity(velocity2);
        }
    }

    /**
     * Stores velocity and notifies; after setVelocity(127.0) on a new object, listeners receive
     * 127.0 as the new value and 0.0 as the old.
     */
    protected void applyVelocity(double velocity2) {
        assert isAccessible();
        if (velocity2 != velocity) {
            double oldValue = velocity;
            velocity = velocity2;
            onVelocityChanged(oldValue);
            if (velocityListeners != null) {
                ValueListenerList listeners = (ValueListenerList) velocityListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(velocityEvent(), velocity2, oldValue);
                }
            }
        }
    }

    protected void onVelocityChanged(double oldValue) {
        assert isAccessible();
    }

    /**
     * Adds a velocity listener, lazily creating the map and this instance's list.
     */
    public void addVelocityListener(ValueChangeListener listener) {
        assert Invariants.check(listener != null);
        assert isAccessible();
        assert Invariants.check(!isDisposed());
        if (velocityListeners == null) {
            velocityListeners = new HashMap();
        }
        ValueListenerList e = (ValueListenerList) velocityListeners.get(this);
        if (e == null) {
            e = new ValueListenerList();
            velocityListeners.put(this, e);
        }
        e.addListener(listener);
    }

    /**
     * Removes a velocity listener and drops the instance's entry once its last listener is gone.
     */
    public void removeVelocityListener(ValueChangeListener listener) {
        assert isAccessible();
        assert Invariants.check(velocityListeners != null);
        if (velocityListeners != null) {
            ValueListenerList e = (ValueListenerList) velocityListeners.get(this);
            if (e != null) {
                e.removeListener(listener);
                if (e.getListenerCount() == 0) {
                    velocityListeners.remove(this);
                }
            }
        }
    }

    /**
     * Adds no checks of its own; none of the fields here, including minimum against maximum, is
     * checked beyond what the superclass does.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    /**
     * Narrows the parent to the owner by calling getOwner(), which in turn reads
     * super.getParent(); a change that made getOwner() call getParent() would loop forever.
     */
    @Override
    public ModelContainer getParent() {
        return getOwner();
    }

    /**
     * Every descriptor getter in this group returns the same ParameterDescriptor2 instance from
     * getDescriptor(), whatever descriptor type the caller asks for.
     */
    @Override
    public CoreObjectDescriptor getCoreObjectDescriptor() {
        return getDescriptor();
    }

    /**
     * Every copy... override in this group returns copy(), so each produces a ConcreteParameter
     * made by the shared Copier.
     */
    @Override
    public CoreObject copyCoreObject() {
        return copy();
    }

    @Override
    public ModelObjectDescriptor getModelObjectDescriptor() {
        return getDescriptor();
    }

    @Override
    public ModelObject copyModelObject() {
        return copy();
    }

    @Override
    public DataObjectDescriptor getDataObjectDescriptor() {
        return getDescriptor();
    }

    @Override
    public DataObject copyDataObject() {
        return copy();
    }

    @Override
    public ValueObjectDescriptor getValueObjectDescriptor() {
        return getDescriptor();
    }

    @Override
    public ValueObject copyValueObject() {
        return copy();
    }

    @Override
    public CoreModelObject copyCoreModelObject() {
        return copy();
    }

    @Override
    public CoreModelObjectDescriptor getCoreModelObjectDescriptor() {
        return getDescriptor();
    }

    /**
     * Never calls Object.clone, so no CloneNotSupportedException can arise here; the clone is
     * whatever copy() returns from the Copier, and the ConcreteParameter cast applies to it as
     * well.
     */
    @Override
    public Object clone() {
        return copy();
    }
}
