/*
 * Holds one int value for a plugin object and sends every observed change down one path.
 * updateValue drops equal values, then applyValue registers the change against the device id
 * parameter of the shared Vst2ProcessParameters descriptor, stores the value, runs the
 * onValueChanged hook and notifies listeners. Listeners live in one static map keyed by the object
 * itself, so each instance finds its ChangeNotifier by lookup, and dispose drops that entry. Most
 * accessor overrides return either the shared descriptor or this object interned as a Vst2Plugin2.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.audio.prefs.DebugAssert;

public abstract class IntParameterBase extends Child implements DeviceIdNode
{
	protected IntParameterBase()
	{
	}
	
	/**
	 * Writes the field directly, with no change registration, hook call or listener notification,
	 * so it suits initialization only.
	 */
	protected final void setValue(final int v)
	{
		value = v;
	}

	@Override
	public void dispose()
	{
		assert (DebugAssert.check(!isAttached()));

		// Removing this object's entry keeps the static map from holding on to a disposed object
		// and its notifier.
		if (listeners != null)
		{
			listeners.remove(this);
		}

		super.dispose();
	}

	public Vst2Plugin2 internAsPlugin()
	{
		// The cast assumes this object is a Vst2Plugin2; any other subclass fails here with
		// ClassCastException.
		return (Vst2Plugin2)com.drarovan.ramona.core.Interner.getInstance().intern((Vst2Plugin2)this);
	}

	public Vst2ProcessParameters getDescriptor()
	{
		return Vst2ProcessParameters.INSTANCE2;
	}

	public com.drarovan.ramona.core.IntegerParameter createHandle()
	{
		assert isAccessible();
		// A new handle is built on each call, pairing this object with the device id parameter.
		return new com.drarovan.ramona.core.IntegerParameter(this, getDescriptor().getDeviceIdParameter());
	}

	// Current value
	// Read the value of this field.
	public int getValue()
	{
		assert isAccessible();
		return value;
	}

	public void setValueClamped(final int v)
	{
		assert isAccessible();
		// The bounds are the full int range, so every value passes through unchanged: 42 stays 42
		// and Integer.MIN_VALUE stays Integer.MIN_VALUE.
		updateValue(Math.min(Math.max(v, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}

	// Update the current value of this int object.
	public final void updateValue(final int v)
	{
		// An equal value returns here, so no change is registered and no listener fires.
		if (v == value)
		{
			return;
		}

		applyValue(v);
	}

	// Internals
	protected void applyValue(final int v)
	{
		assert (DebugAssert.check(v >= Integer.MIN_VALUE));
		assert (DebugAssert.check(v <= Integer.MAX_VALUE));
		assert isAccessible();

		// Checked again because subclasses can call applyValue directly without going through
		// updateValue.
		if (v == value)
		{
			return;
		}

		final Vst2ProcessParameters objectManager = getDescriptor();

		// Registration happens while the field still holds the old value.
		registerIntChange(objectManager.getDeviceIdParameter(), this, v);

		final int prevValue = value;
		value = v;
		// The hook runs before listeners, so an override sees the new value already stored and
		// gets the old one as its argument.
		onValueChanged(prevValue);

		if (listeners != null)
		{
			final ChangeNotifier notifier = (ChangeNotifier)listeners.get(this);

			if (notifier != null)
			{
				// Listeners get the new value first, then the old: going from 3 to 7 passes 7 and
				// 3.
				notifier.fireValueChanged(createHandle(), v, prevValue);
			}
		}
	}

	protected void onValueChanged(final int prevValue)
	{
		assert isAccessible();
	}
	
	// Listeners
	public void addValueListener(final ValueListener3 listener)
	{
		assert (DebugAssert.check(listener != null));
		assert isAccessible();
		assert (DebugAssert.check(!isAttached()));

		if (listeners == null)
		{
			listeners = new HashMap();
		}
		
		// One notifier per object gathers all of its listeners and is created on the first add.
		ChangeNotifier notifier = (ChangeNotifier)listeners.get(this);
		
		if (notifier == null) 
		{
			notifier = new ChangeNotifier();
			listeners.put(this, notifier);
		}
		
		notifier.addListener(listener);
	}

	public void removeValueListener(final ValueListener3 listener)
	{
		assert isAccessible();
		assert (DebugAssert.check(listeners != null)); // Should never try to remove listener if none have been added.

		if (listeners != null)
		{
			final ChangeNotifier notifier = (ChangeNotifier)listeners.get(this);
			
			if (notifier != null)
			{
				notifier.removeListener(listener);
				
				if (notifier.getListenerCount() == 0) 
				{
					// Dropping an empty notifier lets applyValue skip building a handle on later
					// changes.
					listeners.remove(this);
				}
			}
		}
	}
	
	
	///////////////////////////////////////////////////////////////////////////

	@Override
	public ContextAccess getContextAccess()
	{
		return getDescriptor();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget copyTarget()
	{
		return internAsPlugin();
	}
	
	@Override
	public PluginProcessParameters getProcessParameters()
	{
		return getDescriptor();
	}

	@Override
	public Child getPluginInstance()
	{
		return internAsPlugin();
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder copyHolder()
	{
		return internAsPlugin();
	}

	@Override
	public ContextAccessor getAccessor()
	{
		return getDescriptor();
	}

	@Override
	public Object clone()
	{
		return internAsPlugin();
	}

	///////////////////////////////////////////////////////////////////////////

	

	// Value
	protected int value = 0;


	// Listeners, shared by all instances and keyed by the owning object
	private static HashMap listeners;
	
	///////////////////////////////////////////////////////////////////////////
}
