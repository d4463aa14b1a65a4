/*
 * Describes the plugin-in-separate-process object type and dispatches String accesses on its
 * plugin name by descriptor id. The generic MetadataTarget methods cast the target to Child and
 * forward to typed methods. Those handle the plugin name id themselves and pass any other id to
 * the superclass implementation. The name descriptor is built on first use and kept in a static
 * field shared with subclasses; collectLinks adds it and marks the type with a not_engine
 * attribute. INSTANCE is the shared object, and subclasses use the protected constructor to give
 * their own name and id.
 */
package unnamed;

import java.util.List;

import com.drarovan.audio.prefs.DebugAssert;

public class PluginProcessParameters extends ContextAccess
{
	public static final PluginProcessParameters INSTANCE = new PluginProcessParameters();

	protected PluginProcessParameters(final String n, final int c)
	{
		super(n, c);
	}

	private PluginProcessParameters()
	{
		super("plugin_to_run_in_separate_process", 0x72D);
	}

	@Override
	public void linkParent()
	{
		// The parent comes from the owner's registry, so this needs getOwner to return a usable
		// owner when it runs.
		setParent(getOwner().getRegistry().getRootAccess());
	}

	@Override
	protected void collectLinks(final List unlinkFactories)
	{
		super.collectLinks(unlinkFactories);

		// Inherited links are collected first, then the name descriptor is added to the same list.
		addDescriptor(getPluginNameDescriptor(), unlinkFactories);
		setAttribute("not_engine", Boolean.TRUE);
	}
	
	@Override
	public void finishSetup()
	{
		super.finishSetup();
	}

	@Override
	public Class getInstanceClass()
	{
		return Child.class;
	}

	@Override
	public String getGroupName()
	{
		return "plugin_management";
	}

	///////////////////////////////////////////////////////////////////////////

	public StringDescriptor getPluginNameDescriptor()
	{
		if (pluginNameDescriptor == null)
		{
			// Created once and cached in the static field, so every caller, including subclass
			// types, shares one descriptor bound to INSTANCE.
			pluginNameDescriptor = new StringDescriptor("plugin_name", 0xD4B, INSTANCE, null, null, 0, Integer.MAX_VALUE, 0x18A);
		}

		assert DebugAssert.check(pluginNameDescriptor != null);
		return pluginNameDescriptor;
	}

	/**
		* Methods to perform assignments of parameter values without undo support or listener support.
		*/
	protected void assignPluginName(final Child o, final int descriptorId, final String v)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		// Writes the field directly, skipping the equality check, registration and notification
		// that setName performs.
		case 0xD4B:
			o.name = v;
			break;
		default:
			// Other ids go to the superclass through super, because calling assignString here
			// would dispatch to this class's override and loop back into this method.
			super.assignString(o, descriptorId, v);
		}
	}

	public String getPluginName(final Child o, final int descriptorId)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		case 0xD4B:
			return o.getName();
		default:
			return super.getString(o, descriptorId);
		}
	}

	/**
		* Performs change registration, assignment and listener notification.
		*/
	public void updatePluginName(final Child o, final int descriptorId, final String v)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		case 0xD4B:
			// updateName asserts accessibility and then behaves like setName, so registration and
			// listeners run only when the name actually changes.
			o.updateName(v);
			break;
		default:
			super.updateString(o, descriptorId, v);
		}
	}

	public void setPluginName(final Child o, final int descriptorId, final String v)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		case 0xD4B:
			o.setName(v);
			break;
		default:
			super.setString(o, descriptorId, v);
		}
	}

	public void addPluginListener(final Child o, final int descriptorId, final ValueListener3 listener)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		case 0xD4B:
			o.addListener(listener);
			break;
		default:
			super.addStringListener(o, descriptorId, listener);
		}
	}

	public void removePluginListener(final Child o, final int descriptorId, final ValueListener3 listener)
	{
		assert (DebugAssert.check(o != null));
		assert (DebugAssert.check(descriptorId != 0));

		switch (descriptorId)
		{
		case 0xD4B:
			o.removeListener(listener);
			break;
		default:
			super.removeStringListener(o, descriptorId, listener);
		}
	}

	// Generic accessors forwarding to the typed methods above
	@Override
	public void removeStringListener(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final ValueListener3 listener)
	{
		// The cast throws ClassCastException for any target that is not a Child.
		removePluginListener((Child)o, descriptorId, listener);
	}
	
	@Override
	public void addStringListener(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final ValueListener3 listener)
	{
		addPluginListener((Child)o, descriptorId, listener);
	}

	@Override
	public void setString(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final String v)
	{
		setPluginName((Child)o, descriptorId, v);
	}
	
	@Override
	public void updateString(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final String v)
	{
		updatePluginName((Child)o, descriptorId, v);
	}
	
	@Override
	protected void assignString(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final String v)
	{
		assignPluginName((Child)o, descriptorId, v);
	}

	@Override
	public String getString(final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId)
	{
		return getPluginName((Child)o, descriptorId);
	}

	private static StringDescriptor pluginNameDescriptor = null;
}
