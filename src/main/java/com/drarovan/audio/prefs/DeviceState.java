package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ContextAccess;

/**
 * The state of a device kept in the preferences: bound to the device it belongs to and to the descriptor that the
 * device's type gives its state.
 */
public abstract class DeviceState extends PrefsUnitObject
{
    protected DeviceState() {}

    /** Binds the state to its device (once; binding again to the same device and descriptor does nothing). */
    public void bind( final ContextAccess stateDescriptor, final MetadataHolder device )
    {
        assert Checks.check( stateDescriptor != null && device != null );
        assert Checks.check( this.device == null || ( this.device == device && this.stateDescriptor == stateDescriptor ) );
        this.stateDescriptor = stateDescriptor;
        this.device = device;
    }

    private ContextAccess stateDescriptor;
    private MetadataHolder device;
}
