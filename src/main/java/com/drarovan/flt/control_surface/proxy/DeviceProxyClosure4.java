/*
 * Sends the preset creator choices of the device proxy's search session as a string array: first
 * the name of the creator list's any item, then each creator name in order. connectTo sends the
 * current array before registering mPresetCreatorListener. disconnectFrom unregisters that
 * listener and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import unnamed.ControlSurface;
import unnamed.Device;
import unnamed.ObserverProxy;
import unnamed.PresetCreatorList;
import unnamed.PresetItem;
import unnamed.ValueChangeListener;

class DeviceProxyClosure4 extends ObserverProxy {
    final DeviceProxy proxy;
    public final ValueChangeListener mPresetCreatorListener;

    DeviceProxyClosure4(DeviceProxy deviceProxy, ControlSurface controlSurface, StringArrayValueChangedCallback stringArrayValueChangedCallback) {
        super(controlSurface, stringArrayValueChangedCallback);
        this.proxy = deviceProxy;
        // On each creator change the listener ignores the event context and rebuilds the whole
        // array from the session, instead of applying only the change.
        this.mPresetCreatorListener = context -> this.sendValue((Device) this.proxy.getTarget());
    }

    public void connectTo(Device device) {
        sendValue(device);
        this.proxy.mPresetSearchSession.getCreators().addListener(this.mPresetCreatorListener);
    }

    public void sendValue(Device device) {
        final PresetCreatorList creatorList = this.proxy.mPresetSearchSession.getCreators();
        List<PresetItem> items = creatorList.getItems();
        int itemCount = items.size();
        // Creators [A, B] give length 3 and [any name, A, B]; item i goes to slot i + 1.
        final String[] values = new String[itemCount + 1];
        values[0] = creatorList.getAnyItem().getName();
        for (int i = 0; i < itemCount; i++) {
            values[i + 1] = items.get(i).getName();
        }
        queueCallback(()->((StringArrayValueChangedCallback) this.mCallback).valueChanged(values));
    }

    public void disconnectFrom(Device device) {
        this.proxy.mPresetSearchSession.getCreators().removeListener(this.mPresetCreatorListener);
        queueCallback(()->((StringArrayValueChangedCallback) this.mCallback).valueChanged(new String[0]));
    }

    @Override
    public Class getObjectClass() {
        return Device.class;
    }

    @Override
    public void disconnectFrom(Object o) {
        disconnectFrom((Device) o);
    }

    @Override
    public void connectTo(Object o) {
        connectTo((Device) o);
    }
}
