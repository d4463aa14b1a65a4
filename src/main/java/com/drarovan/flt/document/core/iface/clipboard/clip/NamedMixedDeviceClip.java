/*
 * Clip content that stores a label, mixed content and a MixedDevice directly; it extends
 * ClipContent rather than the named-device base, so its device does not have to be an
 * ArrangerDevice.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.device.MixedDevice;

import unnamed.MixedContent;

public class NamedMixedDeviceClip
    extends ClipContent
{
    private final String label;
    private final MixedContent content;
    private final MixedDevice device;

    public NamedMixedDeviceClip(final DataStream stream, final String label, final MixedContent content,
        final MixedDevice device)
    {
        super(stream);
        this.label = label;
        this.content = content;
        this.device = device;
    }
}
