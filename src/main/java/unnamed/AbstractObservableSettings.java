/*
 * Keeps nine widget settings (six booleans, two colors and a label) and reports each real change
 * to listeners registered for the owning instance. Every property follows one chain: the public
 * setter calls a final apply method, which returns early on an unchanged value and otherwise calls
 * a protected update method. The update method stores the new value, calls an overridable change
 * hook with the old value, then fires the instance's notifier with the parameter object, the new
 * value and the old value. Listener notifiers live in static maps shared by all instances and
 * keyed by the owning object, so dispose must remove this object's entries. Parameter objects and
 * most accessor overrides come from getDescriptor or getPeer, which subclasses supply.
 */
package unnamed;

import com.drarovan.ramona.core.BooleanParameter;
import com.drarovan.ramona.core.ColorParameter;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StringParameter;

import java.util.HashMap;

/**
 * Abstract base class implementing {@link ObservableSettings} with observable
 * properties. Listeners are kept in static maps keyed by the owning instance.
 */
public abstract class AbstractObservableSettings extends AbstractWidget2 implements ObservableSettings
{
	/*
	 * Property: active
	 */

	protected boolean active;

	/**
	 * Static, so one map serves every instance; it maps an owning object to its ChangeNotifier. It
	 * stays null until the first addActiveListener call on any instance, which is why every reader
	 * checks for null first.
	 */
	private static HashMap activeListeners;

	/*
	 * Property: selected
	 */

	protected boolean selected;

	/**
	 * Same scheme as activeListeners: shared by all instances, created lazily by the first
	 * addSelectedListener call, one notifier per owning object.
	 */
	private static HashMap selectedListeners;

	/*
	 * Property: locked
	 */

	protected boolean locked;

	private static HashMap lockedListeners;

	/*
	 * Property: fillColor
	 */

	protected PaintColor fillColor;

	private static HashMap fillColorListeners;

	/*
	 * Property: strokeColor
	 */

	protected PaintColor strokeColor;

	private static HashMap strokeColorListeners;

	/*
	 * Property: label
	 */

	protected String label;

	private static HashMap labelListeners;

	/*
	 * Property: expanded
	 */

	protected boolean expanded;

	private static HashMap expandedListeners;

	/*
	 * Property: armed
	 */

	protected boolean armed;

	private static HashMap armedListeners;

	/*
	 * Property: enabled
	 */

	protected boolean enabled;

	private static HashMap enabledListeners;

	/**
	 * Sets every property to a fixed default without notifying anyone, since no listener can be
	 * registered before construction ends.
	 */
	protected AbstractObservableSettings()
	{
		active = false;
		selected = false;
		locked = false;
		// Both colors start with four zero components in separate objects, so the fill and stroke
		// defaults never share one PaintColor instance.
		fillColor = new PaintColor(0.0f, 0.0f, 0.0f, 0.0f);
		strokeColor = new PaintColor(0.0f, 0.0f, 0.0f, 0.0f);
		// The label starts empty rather than null, which matters because applyLabel and
		// updateLabel call equals on the new text and assert it is non-null.
		label = "";
		expanded = false;
		armed = false;
		enabled = false;
	}

	/**
	 * Final and empty, so subclasses cannot hook extra setup into this call.
	 */
	protected final void initialize()
	{
	}

	@Override
	public void dispose()
	{
		// Disposing twice trips this assertion when assertions are enabled.
		assert Invariants.check(!isDisposed());

		/*
		 * Remove all listeners on this object.
		 */

		if (activeListeners != null) activeListeners.remove(this);
		// Each map is static and outlives this object, so any entry left behind would keep the
		// object and its listeners reachable; removing the key drops the whole notifier at once,
		// whatever its listener count.
		if (selectedListeners != null) selectedListeners.remove(this);
		if (lockedListeners != null) lockedListeners.remove(this);
		if (fillColorListeners != null) fillColorListeners.remove(this);
		if (strokeColorListeners != null) strokeColorListeners.remove(this);
		if (labelListeners != null) labelListeners.remove(this);
		if (expandedListeners != null) expandedListeners.remove(this);
		if (armedListeners != null) armedListeners.remove(this);
		if (enabledListeners != null) enabledListeners.remove(this);

		// The entries are removed before the superclass disposes, so a listener cannot be reached
		// through the static maps once disposal is under way.
		super.dispose();
	}

	/**
	 * Supplies the object that the MetadataTarget, AbstractWidget2, SliderBase, ChildWindow,
	 * ControlHandle and MetadataHolder accessors at the end of the class return, and that clone
	 * returns.
	 */
	public abstract ObservableSettingsObject getPeer();

	/*
	 * Property: active
	 */

	public ObservableSettingsDescriptor getDescriptor()
	{
		// Every get...Parameter method and the descriptor-returning accessors reach this call, so
		// each of them throws IllegalStateException unless a subclass overrides it.
		throw new IllegalStateException();
	}

	public BooleanParameter getActiveParameter()
	{
		assert isValid();

		// A new BooleanParameter is built on each call; update methods call this only when a
		// notifier exists for this instance, so instances without listeners never reach
		// getDescriptor during a change.
		return new BooleanParameter(this, getDescriptor().getActiveProperty());
	}

	public boolean isActive()
	{
		assert isValid();

		return active;
	}

	public void setActive(boolean value)
	{
		assert isValid();

		// Setters only assert validity and delegate; the equality test and the notification happen
		// further down the chain.
		applyActive(value);
	}

	public final void applyActive(boolean value)
	{
		// Cheap early exit: setActive(true) on an instance already active returns here, so no hook
		// runs and no event fires.
		if (value == active) return;

		updateActive(value);
	}

	/**
	 * Protected so subclasses can change the value directly; the equality test is repeated for
	 * such callers. Example: active is false, updateActive(true) stores true, calls
	 * onActiveChanged(false), then fires (parameter, true, false).
	 */
	protected void updateActive(boolean value)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (value == active) return;

		boolean oldValue = active;

		// The field is written before the hook and listeners run, so both read the new value
		// through isActive.
		active = value;

		// The hook receives the previous value, not the new one, despite its parameter name.
		onActiveChanged(oldValue);

		if (activeListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) activeListeners.get(this);
			if (notifier != null)
			{
				// Argument order is parameter, new value, old value; every property fires in this
				// order.
				notifier.fireValueChanged(
					getActiveParameter(),
					value,
					oldValue);
			}
		}
	}

	/**
	 * Empty apart from the validity assertion; subclasses override it to react after the field has
	 * changed and before listeners are told.
	 */
	protected void onActiveChanged(boolean value)
	{
		assert isValid();
	}

	/**
	 * The null listener is rejected only by assertion. The first call on any instance creates the
	 * shared map; later calls reuse it. Example: instances A and B each adding a listener leave
	 * the map holding A mapped to one notifier and B mapped to another.
	 */
	public void addActiveListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (activeListeners == null) activeListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) activeListeners.get(this);
		// At most one notifier is kept per owning object; later listeners for the same object are
		// added to the existing notifier.
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			activeListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeActiveListener(ValueListener3 listener)
	{
		assert isValid();
		// With assertions on, removing before any instance ever added an active listener fails
		// here; with them off, the null check below makes the call do nothing.
		assert Invariants.check(activeListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (activeListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) activeListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				// Once the last listener goes, the entry is removed so the static map no longer
				// holds this object; a later add creates a fresh notifier.
				if (notifier.getListenerCount() == 0) activeListeners.remove(this);
			}
		}
	}

	/*
	 * Property: selected
	 */

	public BooleanParameter getSelectedParameter()
	{
		assert isValid();

		return new BooleanParameter(this, getDescriptor().getSelectedProperty());
	}

	public boolean isSelected()
	{
		assert isValid();

		return selected;
	}

	public void setSelected(boolean value)
	{
		assert isValid();

		applySelected(value);
	}

	public final void applySelected(boolean value)
	{
		if (value == selected) return;

		updateSelected(value);
	}

	/**
	 * The parameter shadows the field, so this.selected is the stored value and the bare name is
	 * the incoming one.
	 */
	protected void updateSelected(boolean selected)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (selected == this.selected) return;

		boolean oldSelected = this.selected;

		this.selected = selected;

		// As with active, the hook gets the old selection state and the field already holds the
		// new one.
		onSelectedChanged(oldSelected);

		if (selectedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) selectedListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getSelectedParameter(),
					selected,
					oldSelected);
			}
		}
	}

	protected void onSelectedChanged(boolean value)
	{
		assert isValid();
	}

	public void addSelectedListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (selectedListeners == null) selectedListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) selectedListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			selectedListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeSelectedListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(selectedListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (selectedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) selectedListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				// Empty notifiers are dropped, so a notifier found in the map during an update
				// always had at least one listener when its last removal ran.
				if (notifier.getListenerCount() == 0) {
					selectedListeners.remove(this);
				}
			}
		}
	}

	/*
	 * Property: locked
	 */

	public BooleanParameter getLockedParameter()
	{
		assert isValid();

		return new BooleanParameter(this, getDescriptor().getLockedProperty());
	}

	public boolean isLocked()
	{
		assert isValid();

		return locked;
	}

	public void setLocked(boolean value)
	{
		assert isValid();

		applyLocked(value);
	}

	public final void applyLocked(boolean value)
	{
		if (value == locked) return;

		updateLocked(value);
	}

	/**
	 * Same store, hook, then notify order as updateActive; onLockedChanged is called with the
	 * prior locked state.
	 */
	protected void updateLocked(boolean value)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (value == locked) return;

		boolean oldValue = locked;

		locked = value;

		onLockedChanged(oldValue);

		if (lockedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) lockedListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getLockedParameter(),
					value,
					oldValue);
			}
		}
	}

	protected void onLockedChanged(boolean value)
	{
		assert isValid();
	}

	public void addLockedListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (lockedListeners == null) lockedListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) lockedListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			lockedListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeLockedListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(lockedListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (lockedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) lockedListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				if (notifier.getListenerCount() == 0) lockedListeners.remove(this);
			}
		}
	}

	/*
	 * Property: fillColor
	 */

	public ColorParameter getFillColorParameter()
	{
		assert isValid();

		return new ColorParameter(this, getDescriptor().getFillColorProperty());
	}

	public PaintColor getFillColor()
	{
		assert isValid();

		return fillColor;
	}

	public void setFillColor(PaintColor color)
	{
		assert isValid();

		applyFillColor(color);
	}

	/**
	 * A null color is caught only by the assertion; with assertions off, the isEqual call below
	 * throws NullPointerException instead.
	 */
	public final void applyFillColor(PaintColor color)
	{
		assert Invariants.check(color != null);

		// Equality goes through PaintColor.isEqual on the incoming color rather than reference
		// identity, so passing an equal but distinct object is treated as no change.
		if (color.isEqual(fillColor)) return;
		updateFillColor(color);
	}

	/**
	 * The parameter shadows the field; this.fillColor is the stored color. The incoming object
	 * itself is stored, so the instance holds the caller's reference.
	 */
	protected void updateFillColor(PaintColor fillColor)
	{
		assert isValid();
		assert fillColor != null;

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (fillColor.isEqual(this.fillColor)) return;

		// The previous color object is kept so the hook and listeners can receive it after the
		// field is overwritten.
		PaintColor oldFillColor = this.fillColor;

		this.fillColor = fillColor;

		onFillColorChanged(oldFillColor);

		if (fillColorListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) fillColorListeners.get(this);
			if (notifier != null)
			{
				// Listeners get the new color object first and the replaced one second.
				notifier.fireValueChanged(getFillColorParameter(),
					fillColor,
					oldFillColor);
			}
		}
	}

	/**
	 * Receives the color being replaced; the new one is already readable through getFillColor.
	 */
	protected void onFillColorChanged(PaintColor color)
	{
		assert isValid();
	}

	public void addFillColorListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (fillColorListeners == null) 
		{
			// Created only on the first fill-color registration by any instance, then shared by
			// all of them.
			fillColorListeners = new HashMap();
		}

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) fillColorListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			fillColorListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeFillColorListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(fillColorListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (fillColorListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) fillColorListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				if (notifier.getListenerCount() == 0) 
				{
					fillColorListeners.remove(this);
				}
			}
		}
	}

	/*
	 * Property: strokeColor
	 */

	public ColorParameter getStrokeColorParameter()
	{
		assert isValid();

		return new ColorParameter(this, getDescriptor().getStrokeColorProperty());
	}

	public PaintColor getStrokeColor()
	{
		assert isValid();

		return strokeColor;
	}

	public void setStrokeColor(PaintColor color)
	{
		assert isValid();

		applyStrokeColor(color);
	}

	public final void applyStrokeColor(PaintColor color)
	{
		assert Invariants.check(color != null);

		// Same value test as fill color: isEqual on the incoming, non-null color against the
		// current stroke color.
		if (color.isEqual(strokeColor)) return;
		updateStrokeColor(color);
	}

	/**
	 * Unlike the fill version, the parameter does not shadow the field, so strokeColor here always
	 * means the stored value.
	 */
	protected void updateStrokeColor(PaintColor color)
	{
		assert isValid();
		assert color != null;

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (color.isEqual(strokeColor)) return;

		PaintColor oldColor = strokeColor;

		strokeColor = color;

		onStrokeColorChanged(oldColor);

		if (strokeColorListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) strokeColorListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getStrokeColorParameter(),
					color,
					oldColor);
			}
		}
	}

	protected void onStrokeColorChanged(PaintColor color)
	{
		assert isValid();
	}

	public void addStrokeColorListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (strokeColorListeners == null) strokeColorListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) strokeColorListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			strokeColorListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeStrokeColorListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(strokeColorListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (strokeColorListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) strokeColorListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				// Removing the last stroke listener clears this object's entry, keeping the shared
				// map free of objects with no listeners.
				if (notifier.getListenerCount() == 0) strokeColorListeners.remove(this);
			}
		}
	}

	/*
	 * Property: label
	 */

	public StringParameter getLabelParameter()
	{
		assert isValid();

		return new StringParameter(this, getDescriptor().getLabelProperty());
	}

	public String getLabel()
	{
		assert isValid();

		return label;
	}

	public void setLabel(String text)
	{
		assert isValid();

		applyLabel(text);
	}

	/**
	 * A null label is rejected only by assertion; without assertions, text.equals below throws
	 * NullPointerException.
	 */
	public final void applyLabel(String text)
	{
		assert Invariants.check(text != null);

		// String.equals compares content, so setting a different String object with the same
		// characters is not a change and fires nothing.
		if (text.equals(label)) return;
		updateLabel(text);
	}

	/**
	 * Shadowing again: label is the new text and this.label the stored text. Example: stored ""
	 * and new "Go" stores "Go", calls onLabelChanged(""), then fires (parameter, "Go", "").
	 */
	protected void updateLabel(String label)
	{
		assert isValid();
		assert label != null;

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (label.equals(this.label)) return;

		String oldLabel = this.label;

		this.label = label;

		onLabelChanged(oldLabel);

		if (labelListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) labelListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getLabelParameter(),
					label,
					oldLabel);
			}
		}
	}

	/**
	 * Receives the previous label; the stored label already holds the new text when this runs.
	 */
	protected void onLabelChanged(String text)
	{
		assert isValid();
	}

	public void addLabelListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (labelListeners == null) labelListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) labelListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			labelListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeLabelListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(labelListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (labelListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) labelListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				if (notifier.getListenerCount() == 0) labelListeners.remove(this);
			}
		}
	}

	/*
	 * Property: expanded
	 */

	public BooleanParameter getExpandedParameter()
	{
		assert isValid();

		return new BooleanParameter(this, getDescriptor().getExpandedProperty());
	}

	public boolean isExpanded()
	{
		assert isValid();

		return expanded;
	}

	public void setExpanded(boolean value)
	{
		assert isValid();

		applyExpanded(value);
	}

	public final void applyExpanded(boolean value)
	{
		if (value == expanded) return;

		updateExpanded(value);
	}

	/**
	 * Same chain for expanded: equality exit, store, hook with the old value, then notify only if
	 * this object has a notifier.
	 */
	protected void updateExpanded(boolean value)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (value == expanded) return;

		boolean oldValue = expanded;

		expanded = value;

		onExpandedChanged(oldValue);

		if (expandedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) expandedListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getExpandedParameter(),
					value,
					oldValue);
			}
		}
	}

	protected void onExpandedChanged(boolean value)
	{
		assert isValid();
	}

	public void addExpandedListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (expandedListeners == null) expandedListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) expandedListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			expandedListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeExpandedListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(expandedListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (expandedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) expandedListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				if (notifier.getListenerCount() == 0) expandedListeners.remove(this);
			}
		}
	}

	/*
	 * Property: armed
	 */

	public BooleanParameter getArmedParameter()
	{
		assert isValid();

		return new BooleanParameter(this, getDescriptor().getArmedProperty());
	}

	public boolean isArmed()
	{
		assert isValid();

		return armed;
	}

	public void setArmed(boolean value)
	{
		assert isValid();

		applyArmed(value);
	}

	public final void applyArmed(boolean value)
	{
		if (value == armed) return;

		updateArmed(value);
	}

	/**
	 * The parameter shadows the field; compare this.armed for the stored state.
	 */
	protected void updateArmed(boolean armed)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (armed == this.armed) return;

		boolean oldArmed = this.armed;

		this.armed = armed;

		onArmedChanged(oldArmed);

		if (armedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) armedListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getArmedParameter(),
					armed,
					oldArmed);
			}
		}
	}

	protected void onArmedChanged(boolean value)
	{
		assert isValid();
	}

	public void addArmedListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		// Registering on a disposed instance fails this assertion, because dispose has already
		// cleared the entries and a new entry would remain in the static map.
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (armedListeners == null) armedListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) armedListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			armedListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeArmedListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(armedListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (armedListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) armedListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				if (notifier.getListenerCount() == 0) armedListeners.remove(this);
			}
		}
	}

	/*
	 * Property: enabled
	 */

	public BooleanParameter getEnabledParameter()
	{
		assert isValid();

		return new BooleanParameter(this, getDescriptor().getEnabledProperty());
	}

	public boolean isEnabled()
	{
		assert isValid();

		return enabled;
	}

	public void setEnabled(boolean value)
	{
		assert isValid();

		applyEnabled(value);
	}

	public final void applyEnabled(boolean value)
	{
		if (value == enabled) return;

		updateEnabled(value);
	}

	/**
	 * Last property in the same pattern; enabled starts false from the constructor, so the first
	 * setEnabled(true) fires (parameter, true, false).
	 */
	protected void updateEnabled(boolean enabled)
	{
		assert isValid();

		/*
		 * If the value changes, store it, call the change hook and notify
		 * the listeners.
		 */

		if (enabled == this.enabled) return;

		boolean oldEnabled = this.enabled;

		this.enabled = enabled;

		onEnabledChanged(oldEnabled);

		if (enabledListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) enabledListeners.get(this);
			if (notifier != null)
			{
				notifier.fireValueChanged(
					getEnabledParameter(),
					enabled,
					oldEnabled);
			}
		}
	}

	protected void onEnabledChanged(boolean value)
	{
		assert isValid();
	}

	public void addEnabledListener(ValueListener3 listener)
	{
		assert Invariants.check(listener != null);
		assert isValid();
		assert Invariants.check(!isDisposed());

		/*
		 * Add the given listener.
		 */

		if (enabledListeners == null) enabledListeners = new HashMap();

		ChangeNotifier notifier;

		notifier = (ChangeNotifier) enabledListeners.get(this);
		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			enabledListeners.put(this, notifier);
		}

		notifier.addListener(listener);
	}

	public void removeEnabledListener(ValueListener3 listener)
	{
		assert isValid();
		assert Invariants.check(enabledListeners != null);

		/*
		 * Remove the given listener.
		 */

		if (enabledListeners != null)
		{
			ChangeNotifier notifier;
			notifier = (ChangeNotifier) enabledListeners.get(this);
			if (notifier != null)
			{
				notifier.removeListener(listener);
				// Removing a listener that was never added still reaches this count check; the
				// entry is dropped only if the notifier then reports zero listeners.
				if (notifier.getListenerCount() == 0) enabledListeners.remove(this);
			}
		}
	}

	/**
	 * Adds no checks of its own; only the superclass invariants are verified.
	 */
	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
	}

	/**
	 * This and the other descriptor-returning accessors compile only because the descriptor type
	 * returned by getDescriptor is assignable to each declared return type; all of them throw
	 * unless getDescriptor is overridden.
	 */
	@Override
	public ContextAccess getContextAccess()
	{
		return getDescriptor();
	}

	@Override
	public MetadataTarget getMetadataTarget()
	{
		return getPeer();
	}

	@Override
	public WidgetDescriptor getWidgetDescriptor()
	{
		return getDescriptor();
	}

	/**
	 * Returns the peer as the widget, so callers receive the peer object rather than this
	 * instance.
	 */
	@Override
	public AbstractWidget2 getWidget()
	{
		return getPeer();
	}

	@Override
	public SliderType getSliderType()
	{
		return getDescriptor();
	}

	@Override
	public SliderBase getSliderBase()
	{
		return getPeer();
	}

	@Override
	public ModuleDescriptor getModuleDescriptor()
	{
		return getDescriptor();
	}

	@Override
	public ChildWindow getChildWindow()
	{
		return getPeer();
	}

	@Override
	public ControlDescriptor getControlDescriptor()
	{
		return getDescriptor();
	}

	@Override
	public ControlHandle getControlHandle()
	{
		return getPeer();
	}

	@Override
	public MetadataHolder getMetadataHolder()
	{
		return getPeer();
	}

	@Override
	public ContextAccessor getContextAccessor()
	{
		return getDescriptor();
	}

	/**
	 * Returns the peer object itself; no new instance is created, and any two calls return
	 * whatever getPeer returns.
	 */
	@Override
	public Object clone()
	{
		return getPeer();
	}
}
