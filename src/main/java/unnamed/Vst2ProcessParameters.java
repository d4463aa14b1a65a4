/*
 * Extends the plugin process type for VST2 plugins, adding an int device id parameter and routing
 * int accesses on it by descriptor id. The generic int accessors cast the target to Vst2Plugin2
 * and forward to typed methods. Those handle the device id themselves and pass other ids to the
 * superclass. Because the parent is PluginProcessParameters.INSTANCE and collectLinks calls super
 * first, the plugin name descriptor is linked before the device id. createInstance builds bare
 * Vst2Plugin2 objects, and the device id parameter is built on first use, kept in a static field
 * and bound to INSTANCE2.
 */
package unnamed;

import java.util.List;

import com.drarovan.audio.prefs.DebugAssert;

public class Vst2ProcessParameters extends PluginProcessParameters
{
	public static final Vst2ProcessParameters INSTANCE2 = new Vst2ProcessParameters();
	
	private Vst2ProcessParameters()
	{
		super("vst2_plugin_to_run_in_separate_process", 0x2C3);
	}

	@Override
	public void linkParent()
	{
		// Unlike the base type, the parent is fixed here rather than looked up through the owner's
		// registry.
		setParent(PluginProcessParameters.INSTANCE);
	}
	
	@Override
	protected void collectLinks(final List unlinkFactories)
	{
		super.collectLinks(unlinkFactories);

		// After the super call, the list holds the plugin name descriptor followed by the device
		// id parameter.
		addDescriptor(getDeviceIdParameter(), unlinkFactories);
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
		return Vst2Plugin2.class;
	}

	protected Vst2Plugin2 createPlugin()
	{
		// The object comes back with no name or value set; Vst2Plugin2.create is the path that
		// initializes both.
		return new Vst2Plugin2();
	}

	@Override
	public boolean isNamedChild()
	{
		return false;
	}

	@Override
	public String getGroupName()
	{
		return "plugin_management";
	}

	///////////////////////////////////////////////////////////////////////////

	public IntParameter getDeviceIdParameter()
	{
		if ( deviceIdParameter == null )
		{
			// Built once and shared through the static field by every caller.
			deviceIdParameter = new IntParameter( "vst_device_id", 0xD4A, INSTANCE2, null, 0x18A, Integer.MIN_VALUE, Integer.MAX_VALUE );
		}

		assert DebugAssert.check( deviceIdParameter != null );
		return deviceIdParameter;
	}

	/**
	 * Methods to perform assignments of parameter values without undo support or
	 * listener support.
	 */
	protected void assignDeviceId( final Vst2Plugin2 o, final int descriptorId, final int v )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				// Direct write that skips the equality check, change registration, hook and
				// listeners.
				o.value = v;
			break;
			default:
				super.assignHolderInt( o, descriptorId, v );
		}
	}

	public int getDeviceIdValue( final Vst2Plugin2 o, final int descriptorId )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				return o.getValue();



			case 14:
				return o.getBaseValue();

			default:
				return super.getHolderInt( (com.drarovan.ramona.core.MetadataHolder)o, descriptorId );
		}
	}
	
	public void updateDeviceId( final Vst2Plugin2 o, final int descriptorId, final int newValue )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				// The update path goes through setValueClamped, which asserts accessibility and
				// then calls updateValue; updating from 5 to 5 changes nothing and fires no
				// listener.
				o.setValueClamped( newValue );
			break;

			default:
				super.updateInt( o, descriptorId, newValue );
		}
	}

	public void setDeviceIdValue( final Vst2Plugin2 o, final int descriptorId, final int newValue )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				// The set path calls updateValue directly and skips the accessibility assertion
				// that setValueClamped makes.
				o.updateValue( newValue );
			break;

			default:
				super.setInt( o, descriptorId, newValue );
		}
	}

	public void addDeviceIdListener( final Vst2Plugin2 o, final int descriptorId, final ValueListener3 listener )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				o.addValueListener( listener );
			break;

			default:
				// Other ids go through super, because calling addIntListener here would dispatch
				// to this class's override and loop.
				super.addIntListener( o, descriptorId, listener );
		}
	}

	public void removeDeviceIdListener( final Vst2Plugin2 o, final int descriptorId, final ValueListener3 listener )
	{
		assert( DebugAssert.check( o != null ) );
		assert( DebugAssert.check( descriptorId != 0 ) );

		switch ( descriptorId )
		{
			case 0xD4A:
				o.removeValueListener( listener );
			break;

			default:
				super.removeIntListener( o, descriptorId, listener );
		}
	}

	// Generic accessors forwarding to the typed methods above
	@Override
	protected void assignHolderInt( final com.drarovan.ramona.core.MetadataHolder o, final int descriptorId, final int v )
	{
		// assignHolderInt and assignInt both end in assignDeviceId, whose default branch calls the
		// superclass assignHolderInt.
		assignDeviceId( (Vst2Plugin2)o, descriptorId, v );
	}

	@Override
	public int getHolderInt( final com.drarovan.ramona.core.MetadataHolder o, final int descriptorId )
	{
		// getHolderInt and getInt share getDeviceIdValue; the cast throws ClassCastException for a
		// holder that is not a Vst2Plugin2.
		return getDeviceIdValue( (Vst2Plugin2)o, descriptorId );
	}

	@Override
	public void removeIntListener( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final ValueListener3 listener )
	{
		removeDeviceIdListener( (Vst2Plugin2)o, descriptorId, listener );
	}

	@Override
	public void addIntListener( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final ValueListener3 listener )
	{
		addDeviceIdListener( (Vst2Plugin2)o, descriptorId, listener );
	}

	@Override
	public void setInt( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final int newValue )
	{
		setDeviceIdValue( (Vst2Plugin2)o, descriptorId, newValue );
	}

	@Override
	public void updateInt( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final int newValue )
	{
		updateDeviceId( (Vst2Plugin2)o, descriptorId, newValue );
	}
	
	@Override
	protected void assignInt( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId, final int newValue )
	{
		assignDeviceId( (Vst2Plugin2)o, descriptorId, newValue );
	}

	@Override
	public int getInt( final com.drarovan.ramona.core.MetadataTarget o, final int descriptorId )
	{
		return getDeviceIdValue( (Vst2Plugin2)o, descriptorId );
	}
	
	@Override
	protected com.drarovan.ramona.core.MetadataHolder createInstance()
	{
		// Because this delegates, overriding createPlugin changes what createInstance returns.
		return createPlugin();
	}
	
	private static IntParameter deviceIdParameter = null;
}
