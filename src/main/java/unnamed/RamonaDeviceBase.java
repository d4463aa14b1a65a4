/*
 * Device base whose overridden accessors each resolve to one of two sources. Context, spec and
 * accessor lookups return the shared DeviceType.INSTANCE. Instance, metadata, device and clone
 * requests return what ObjectCopier makes from this object.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class RamonaDeviceBase extends RamonaDevice
    implements
        DeviceRamonaInterface
{
    protected RamonaDeviceBase()
    {
    }

    protected final void initialize()
    {
    }

    public DeviceInstance getDeviceInstance()
    {
        // Casts this to DeviceInstance, so a subclass that is not a DeviceInstance gets a
        // ClassCastException here and from every accessor that delegates to this method.
        return (DeviceInstance) ObjectCopier.getInstance().copy((DeviceInstance) this);
    }

    public DeviceType getTypeKey()
    {
        return DeviceType.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return getTypeKey();
    }

    @Override
    public MetadataTarget getMetadataTarget()
    {
        return getDeviceInstance();
    }

    @Override
    public DeviceSpec getDeviceSpec()
    {
        return getTypeKey();
    }

    @Override
    public RamonaDevice getDevice()
    {
        return getDeviceInstance();
    }

    @Override
    public MetadataHolder getMetadataHolder()
    {
        return getDeviceInstance();
    }

    @Override
    public ContextAccessor getContextAccessor()
    {
        return getTypeKey();
    }

    @Override
    public Object clone()
    {
        return getDeviceInstance();
    }
}
