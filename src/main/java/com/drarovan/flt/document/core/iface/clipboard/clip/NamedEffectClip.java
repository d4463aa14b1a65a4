/*
 * Clip content that carries a label and an EffectDevice, stored through the named-device base.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.device.EffectDevice;

public class NamedEffectClip
    extends NamedDeviceClipBase
{
    public NamedEffectClip(final DataStream stream, final String label, final EffectDevice device)
    {
        super(stream, label, device);
    }
}
