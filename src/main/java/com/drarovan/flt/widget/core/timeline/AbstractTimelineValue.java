/*
 * Holds three observable timeline properties: a scale factor, an anchor flag and an anchor time. A
 * setter first looks for a named parameter and writes through it only when it is settable. With no
 * parameter, the setter calls the final update method, which passes real changes to the
 * overridable apply method. apply stores the value, calls the matching on...Changed hook with the
 * old value, then fires this instance's ChangeNotifier if one is registered. Notifiers live in
 * three static maps keyed by instance; each map is created on the first add and cleared per
 * instance on dispose.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.BooleanRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.TargetRegistry;
import com.drarovan.ramona.core.ValueRef;

import java.util.HashMap;

import unnamed.ChangeNotifier;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.ControlDescriptor;
import unnamed.ControlHandle;
import unnamed.DialogType;
import unnamed.DoubleParameter;
import unnamed.Invariants;
import unnamed.MenuGroup;
import unnamed.AbstractNode;
import unnamed.MenuType;
import unnamed.PanelBase;
import unnamed.PanelType;
import unnamed.ItemDescriptor;
import unnamed.ItemHandle;
import unnamed.ViewType;
import unnamed.SliderBase;
import unnamed.SliderType;
import unnamed.WidgetBase;
import unnamed.ModuleDescriptor;
import unnamed.ChildWindow;
import unnamed.ValueListener3;
import unnamed.BooleanParameter;
import unnamed.ValueOwner;

public abstract class AbstractTimelineValue extends WidgetBase implements ValueOwner
{
	/**
	 * Shared by all instances: maps each instance to the notifier for its scale listeners, and
	 * stays null until the first scale listener is added to any instance.
	 */
	private static HashMap scaleListeners;
	protected double scale;
	private static HashMap anchorActiveListeners;
	protected boolean anchorActive;
	private static HashMap anchorTimeListeners;
	protected double anchorTime;

	protected AbstractTimelineValue()
	{
		// Defaults that apply compares against on the first change: scale 1.0, anchor off, anchor
		// time 0.0.
		this.scale = 1.0D;
		this.anchorActive = false;
		this.anchorTime = 0.0D;
	}

	protected final void onInit()
	{
	}

	public void dispose()
	{
		// Drops this instance's entries from all three listener maps before the superclass
		// dispose, so the static maps stop referencing a disposed widget.
		assert Invariants.check(!this.isDisposed());

		if (scaleListeners != null)
		{
			scaleListeners.remove(this);
		}

		if (anchorActiveListeners != null)
		{
			anchorActiveListeners.remove(this);
		}

		if (anchorTimeListeners != null)
		{
			anchorTimeListeners.remove(this);
		}

		super.dispose();
	}

	public OwnerTarget getOwnerTarget()
	{
		return (OwnerTarget)TargetRegistry.getInstance().lookup((OwnerTarget)this);
	}

	public ValueType getValueType()
	{
		return ValueType.INSTANCE;
	}

	public ValueRef getScaleRef()
	{
		assert this.isInitialized();

		// Builds a fresh reference to this object's scale field on each call; applyScale passes
		// one to listeners to name the changed property.
		return new ValueRef(this, this.getValueType().getScaleField());
	}

	public double getScale()
	{
		assert this.isInitialized();

		return this.scale;
	}

	/**
	 * Example: with a settable scale_factor parameter, setScale(2.0) writes 2.0 to the parameter
	 * and leaves the field alone here; with a parameter that is not settable the call does
	 * nothing; only without a parameter does it reach updateScale.
	 */
	public void setScale(double newValue)
	{
		assert this.isInitialized();

		DoubleParameter param = (DoubleParameter)this.findParameter("scale_factor");

		if (param != null)
		{
			if (param.isSettable())
			{
				param.setDoubleValue(newValue);
			}
		}
		else
		{
			this.updateScale(newValue);
		}
	}

	public final void updateScale(double value)
	{
		// Filters out writes of the current value before they reach the overridable applyScale;
		// with scale 1.0, updateScale(1.0) returns at once.
		if (value != this.scale)
		{
			this.applyScale(value);
		}
	}

	protected void applyScale(double newValue)
	{
		assert this.isInitialized();

		// Checked again because subclasses can call applyScale directly; 0.0 and -0.0 compare
		// equal, so switching between them is not a change.
		if (newValue != this.scale)
		{
			// The old value is saved before the write so the hook and listeners both get it; going
			// from 1.0 to 2.5 fires (2.5, 1.0).
			double oldValue = this.scale;
			this.scale = newValue;
			// The hook runs before listeners are told, and both see the field already holding the
			// new value.
			this.onScaleChanged(oldValue);

			if (scaleListeners != null)
			{
				ChangeNotifier notifier = (ChangeNotifier)scaleListeners.get(this);

				if (notifier != null)
				{
					notifier.fireValueChanged(this.getScaleRef(), newValue, oldValue);
				}
			}
		}
	}

	protected void onScaleChanged(double oldValue)
	{
		assert this.isInitialized();
	}

	public void addScaleListener(ValueListener3 newListener)
	{
		assert Invariants.check(newListener != null);

		assert this.isInitialized();
		assert Invariants.check(!this.isDisposed());

		// Creates the shared map lazily, then one notifier per instance, so an instance without
		// listeners has no entry.
		if (scaleListeners == null)
		{
			scaleListeners = new HashMap();
		}

		ChangeNotifier notifier = (ChangeNotifier)scaleListeners.get(this);

		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			scaleListeners.put(this, notifier);
		}

		notifier.addListener(newListener);
	}

	public void removeScaleListener(ValueListener3 listener)
	{
		assert this.isInitialized();
		// Expects at least one earlier add; with assertions off, the null check below turns the
		// call into a no-op.
		assert Invariants.check(scaleListeners != null);

		if (scaleListeners != null)
		{
			ChangeNotifier notifier = (ChangeNotifier)scaleListeners.get(this);

			if (notifier != null)
			{
				notifier.removeListener(listener);

				// Removing the last listener deletes the entry, so later changes skip notification
				// and the map no longer holds this instance.
				if (notifier.getListenerCount() == 0)
				{
					scaleListeners.remove(this);
				}
			}
		}

	}

	public BooleanRef getAnchorActiveRef()
	{
		assert this.isInitialized();

		return new BooleanRef(this, this.getValueType().getAnchorActiveField());
	}

	public boolean isAnchorActive()
	{
		assert this.isInitialized();

		return this.anchorActive;
	}

	public void setAnchorActive(boolean newValue)
	{
		assert this.isInitialized();

		// Same flow as setScale through the is_anchor_active parameter, but the BooleanParameter
		// is written with setValue.
		BooleanParameter param = this.findParameter("is_anchor_active");

		if (param != null)
		{
			if (param.isSettable())
			{
				param.setValue(newValue);
			}
		}
		else
		{
			this.updateAnchorActive(newValue);
		}
	}

	public final void updateAnchorActive(boolean value)
	{
		if (value != this.anchorActive)
		{
			this.applyAnchorActive(value);
		}
	}

	protected void applyAnchorActive(boolean newValue)
	{
		assert this.isInitialized();

		// Only a real flip between false and true notifies listeners, with the previous flag as
		// old value.
		if (newValue != this.anchorActive)
		{
			boolean oldValue = this.anchorActive;
			this.anchorActive = newValue;
			this.onAnchorActiveChanged(oldValue);

			if (anchorActiveListeners != null)
			{
				ChangeNotifier notifier = (ChangeNotifier)anchorActiveListeners.get(this);

				if (notifier != null)
				{
					notifier.fireValueChanged(this.getAnchorActiveRef(), newValue, oldValue);
				}
			}
		}
	}

	protected void onAnchorActiveChanged(boolean oldValue)
	{
		assert this.isInitialized();
	}

	public void addAnchorActiveListener(ValueListener3 newListener)
	{
		assert Invariants.check(newListener != null);

		assert this.isInitialized();
		assert Invariants.check(!this.isDisposed());

		if (anchorActiveListeners == null)
		{
			anchorActiveListeners = new HashMap();
		}

		// Same lazy map and per-instance notifier as the scale listeners, kept in a separate map.
		ChangeNotifier notifier = (ChangeNotifier)anchorActiveListeners.get(this);

		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			anchorActiveListeners.put(this, notifier);
		}

		notifier.addListener(newListener);
	}

	public void removeAnchorActiveListener(ValueListener3 listener)
	{
		assert this.isInitialized();
		assert Invariants.check(anchorActiveListeners != null);

		if (anchorActiveListeners != null)
		{
			ChangeNotifier notifier = (ChangeNotifier)anchorActiveListeners.get(this);

			if (notifier != null)
			{
				notifier.removeListener(listener);

				if (notifier.getListenerCount() == 0)
				{
					anchorActiveListeners.remove(this);
				}
			}
		}

	}

	public ValueRef getAnchorTimeRef()
	{
		assert this.isInitialized();

		return new ValueRef(this, this.getValueType().getAnchorTimeField());
	}

	public double getAnchorTime()
	{
		assert this.isInitialized();

		return this.anchorTime;
	}

	public void setAnchorTime(double newValue)
	{
		assert this.isInitialized();

		// Same flow as setScale, through the anchor_time parameter.
		DoubleParameter param = (DoubleParameter)this.findParameter("anchor_time");

		if (param != null)
		{
			if (param.isSettable())
			{
				param.setDoubleValue(newValue);
			}
		}
		else
		{
			this.updateAnchorTime(newValue);
		}
	}

	public final void updateAnchorTime(double value)
	{
		if (value != this.anchorTime)
		{
			this.applyAnchorTime(value);
		}
	}

	protected void applyAnchorTime(double newValue)
	{
		assert this.isInitialized();

		if (newValue != this.anchorTime)
		{
			// As with scale, the old time is kept so an anchor move from 0.0 to 4.0 fires (4.0,
			// 0.0).
			double oldValue = this.anchorTime;
			this.anchorTime = newValue;
			this.onAnchorTimeChanged(oldValue);

			if (anchorTimeListeners != null)
			{
				ChangeNotifier notifier = (ChangeNotifier)anchorTimeListeners.get(this);

				if (notifier != null)
				{
					notifier.fireValueChanged(this.getAnchorTimeRef(), newValue, oldValue);
				}
			}
		}
	}

	protected void onAnchorTimeChanged(double oldValue)
	{
		assert this.isInitialized();
	}

	public void addAnchorTimeListener(ValueListener3 newListener)
	{
		assert Invariants.check(newListener != null);

		assert this.isInitialized();
		assert Invariants.check(!this.isDisposed());

		if (anchorTimeListeners == null)
		{
			anchorTimeListeners = new HashMap();
		}

		ChangeNotifier notifier = (ChangeNotifier)anchorTimeListeners.get(this);

		if (notifier == null)
		{
			notifier = new ChangeNotifier();
			anchorTimeListeners.put(this, notifier);
		}

		notifier.addListener(newListener);
	}

	public void removeAnchorTimeListener(ValueListener3 listener)
	{
		assert this.isInitialized();
		assert Invariants.check(anchorTimeListeners != null);

		if (anchorTimeListeners != null)
		{
			ChangeNotifier notifier = (ChangeNotifier)anchorTimeListeners.get(this);

			if (notifier != null)
			{
				notifier.removeListener(listener);

				if (notifier.getListenerCount() == 0)
				{
					anchorTimeListeners.remove(this);
				}
			}
		}

	}

	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
	}

	public Object clone()
	{
		// Returns the registry target for this object, not a new copy.
		return this.getOwnerTarget();
	}

	public ControlHandle getControlHandle()
	{
		return this.getOwnerTarget();
	}

	public ControlDescriptor getControlDescriptor()
	{
		// Descriptor accessors return the shared ValueType.INSTANCE, while handle accessors return
		// getOwnerTarget().
		return this.getValueType();
	}

	public ContextAccess getContextAccess()
	{
		return this.getValueType();
	}

	public ChildWindow getChildWindow()
	{
		return this.getOwnerTarget();
	}

	public MetadataTarget getMetadataTarget()
	{
		return this.getOwnerTarget();
	}

	public ModuleDescriptor getModuleDescriptor()
	{
		return this.getValueType();
	}

	public MetadataHolder getMetadataHolder()
	{
		return this.getOwnerTarget();
	}

	public ContextAccessor getContextAccessor()
	{
		return this.getValueType();
	}

	public ItemHandle getItemHandle()
	{
		return this.getOwnerTarget();
	}

	public ItemDescriptor getItemDescriptor()
	{
		return this.getValueType();
	}

	public MenuGroup getMenuGroup()
	{
		return this.getOwnerTarget();
	}

	public MenuType getMenuType()
	{
		return this.getValueType();
	}

	public SliderBase getSliderBase()
	{
		return this.getOwnerTarget();
	}

	public SliderType getSliderType()
	{
		return this.getValueType();
	}

	public PanelBase getPanelBase()
	{
		return this.getOwnerTarget();
	}

	public PanelType getPanelType()
	{
		return this.getValueType();
	}

	public ViewType getViewType()
	{
		return this.getValueType();
	}

	public WidgetBase getWidgetBase()
	{
		return this.getOwnerTarget();
	}

	public DialogType getDialogType()
	{
		return this.getValueType();
	}

	public AbstractNode getAbstractNode()
	{
		return this.getOwnerTarget();
	}
}
