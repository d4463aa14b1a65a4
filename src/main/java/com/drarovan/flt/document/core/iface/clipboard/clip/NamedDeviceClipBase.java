/*
 * Holds a label and an ArrangerDevice alongside the clip stream; the launcher and effect device
 * clips pass their devices here, so those device types must be ArrangerDevice subtypes.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.device.ArrangerDevice;

public abstract class NamedDeviceClipBase
    extends ClipContent
{
    private final String label;
    private final ArrangerDevice device;

    public NamedDeviceClipBase(final DataStream stream, final String label, final ArrangerDevice device)
    {
        super(stream);
        this.label = label;
        this.device = device;
    }
}
