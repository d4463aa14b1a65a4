/*
 * Sends the preset category choices of the device proxy's search session as a string array. The
 * first entry is the name of the category list's any item, followed by each category name in list
 * order. connectTo sends the array, then registers a listener that rebuilds and resends it on
 * every category change. disconnectFrom removes that listener and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import unnamed.ControlSurface;
import unnamed.Device;
import unnamed.ObserverProxy;
import unnamed.PresetCategoryList;
import unnamed.PresetItem;
import unnamed.ValueChangeListener;

class DeviceProxyClosure3 extends ObserverProxy {
    public final ValueChangeListener mPresetCategoryListener;

    DeviceProxyClosure3(DeviceProxy deviceProxy, ControlSurface controlSurface, StringArrayValueChangedCallback stringArrayValueChangedCallback) {
        super(controlSurface, stringArrayValueChangedCallback);
        proxy = deviceProxy;
        mPresetCategoryListener = context -> sendValue((Device) proxy.getTarget());
    }

    public void connectTo(Device device) {
        sendValue(device);
        proxy.mPresetSearchSession.getCategories().addListener(mPresetCategoryListener);
    }

    public void disconnectFrom(Device device) {
        proxy.mPresetSearchSession.getCategories().removeListener(mPresetCategoryListener);
        queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
    }

    public void sendValue(Device device) {
        PresetCategoryList categories = proxy.mPresetSearchSession.getCategories();
        List<PresetItem> items = categories.getItems();
        final int count = items.size();
        // One extra slot holds the any entry: categories [Bass, Lead] give [any name, Bass, Lead],
        // and no categories give an array holding only the any name.
        final String[] values = new String[count + 1];
        values[0] = categories.getAnyItem().getName();
        for (int i = 0; i < count; i++) {
            values[i + 1] = items.get(i).getName();
        }
        queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(values));
    }

    final DeviceProxy proxy;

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
