/*
 * Keeps a String name for a plugin object and follows the same change path as the int base.
 * setName drops equal values, then applyName registers the change against the plugin name
 * descriptor from getProcessParameters, stores the name, runs onNameChanged and notifies listeners
 * found in a static map keyed by the object. getProcessParameters throws here, so registration and
 * handles work only where a subclass overrides it. The copy and clone accessors all return the
 * abstract getPluginInstance.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.audio.prefs.DebugAssert;

public abstract class NamedParameterBase extends com.drarovan.ramona.core.MetadataHolder implements PluginNameNode
{
	protected NamedParameterBase()
	{
	}
	
	/**
	 * Direct write with no registration, hook or notification.
	 */
	protected final void assignName(final String v)
	{
		name = v;
	}

	@Override
	public void dispose()
	{
		assert (DebugAssert.check(!isAttached()));

		if (listeners != null)
		{
			listeners.remove(this);
		}

		super.dispose();
	}

	public abstract Child getPluginInstance();

	public PluginProcessParameters getProcessParameters()
	{
		// getHandle, applyName and the context accessors all reach this exception unless a
		// subclass supplies the parameters.
		throw new IllegalStateException();
	}

	// Handle to the plugin name parameter of this object.
	public com.drarovan.ramona.core.StringParameterHandle getHandle()
	{
		assert isAccessible();
		return new com.drarovan.ramona.core.StringParameterHandle(this, getProcessParameters().getPluginNameDescriptor());
	}

	// Current value
	// Read the value of this field.
	public String getName()
	{
		assert isAccessible();
		return name;
	}

	// Update the current value of this string object.
	public void updateName(final String v)
	{
		assert isAccessible();
		// Differs from setName only by the accessibility assertion.
		setName(v);
	}

	// Overrides the current value of this string object.
	public final void setName(final String v)
	{
		assert (DebugAssert.check(v != null));

		// equals is called on v, so a null v throws NullPointerException here when assertions are
		// disabled.
		if (v.equals(name))
		{
			return;
		}

		applyName(v);
	}

	// Internals
	protected void applyName(final String v)
	{
		assert isAccessible();
		assert v != null;

		if (v.equals(name))
		{
			return;
		}

		final PluginProcessParameters objectManager = getProcessParameters();

		registerStringChange(objectManager.getPluginNameDescriptor(), this, v);

		// The old name is kept so both the hook and the listeners can receive it.
		final String prevValue = name;
		name = v;
		onNameChanged(prevValue);

		if (listeners != null)
		{
			final ChangeNotifier notifier = (ChangeNotifier)listeners.get(this);

			if (notifier != null)
			{
				// Listeners get the new name first, then the old one.
				notifier.fireValueChanged(getHandle(), v, prevValue);
			}
		}
	}
	
	protected void onNameChanged(final String prevValue)
	{
		assert isAccessible();
	}

	// Listeners
	public void addListener(final ValueListener3 listener)
	{
		assert (DebugAssert.check(listener != null));
		assert isAccessible();
		assert (DebugAssert.check(!isAttached()));

		if (listeners == null)
		{
			listeners = new HashMap();
		}
		
		// One notifier per object, created on the first add.
		ChangeNotifier notifier = (ChangeNotifier)listeners.get(this);
		
		if (notifier == null) 
		{
			notifier = new ChangeNotifier();
			listeners.put(this, notifier);
		}
		
		notifier.addListener(listener);
	}

	public void removeListener(final ValueListener3 listener)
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
					// An empty notifier is removed so later changes skip the notification work.
					listeners.remove(this);
				}
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	// Value
	protected String name = "";

	
	// Listeners, shared by all instances and keyed by the owning object
	private static HashMap listeners;
	
	///////////////////////////////////////////////////////////////////////////

	@Override
	public com.drarovan.ramona.core.MetadataHolder copyHolder()
	{
		return getPluginInstance();
	}

	@Override
	public ContextAccess getContextAccess()
	{
		return getProcessParameters();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget copyTarget()
	{
		return getPluginInstance();
	}
	
	@Override
	public ContextAccessor getAccessor()
	{
		return getProcessParameters();
	}
	
	@Override
	public Object clone()
	{
		return getPluginInstance();
	}
}
