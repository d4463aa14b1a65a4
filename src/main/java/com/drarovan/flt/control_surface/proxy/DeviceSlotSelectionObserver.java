/*
 * Reports to a boolean callback whether a nested device chain is selected, by combining the slot
 * proxy's editor selection with the chain in an AndBinding. It reads mDisplaySettings from the
 * slot proxy, so it relies on the proxy having connected its target before the attribute is built.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;

import unnamed.AndBinding;
import unnamed.Attribute;
import unnamed.AttributeObserverProxy;
import unnamed.ControlSurface;
import unnamed.NestedDeviceChain;

class DeviceSlotSelectionObserver extends AttributeObserverProxy {
    final DeviceSlotProxy proxy;

    protected Attribute getAttribute(NestedDeviceChain chain) {
        return new AndBinding(proxy.mDisplaySettings.getSelection(), chain);
    }

    @Override
    public Class getObjectClass() {
        return NestedDeviceChain.class;
    }

    DeviceSlotSelectionObserver(DeviceSlotProxy deviceSlotProxy, ControlSurface controlSurface, BooleanValueChangedCallback booleanValueChangedCallback) {
        super(controlSurface, booleanValueChangedCallback);
        proxy = deviceSlotProxy;
    }

    @Override
    protected Attribute getAttribute(Object o) {
        return getAttribute((NestedDeviceChain) o);
    }
}
