/*
 * Clip content tied to a label and a LauncherDevice, both passed on to the shared named-device
 * base.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.device.LauncherDevice;

public class NamedDeviceClip
    extends NamedDeviceClipBase
{
    public NamedDeviceClip(final DataStream stream, final String label, final LauncherDevice device)
    {
        super(stream, label, device);
    }
}
