/*
 * Sends the name of a track context's display-settings named item to a string callback. connectTo
 * stores the display settings, registers mSourceListener so later changes resend the name, and
 * sends the current name at once. disconnectFrom unregisters the listener, drops the settings and
 * sends an empty string. A null named item is always sent as an empty string.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.ControlSurface;
import unnamed.DisplaySettings;
import unnamed.NamedItem;
import unnamed.ObserverProxy;
import unnamed.ValueChangeListener;

class DeviceProxyClosure extends ObserverProxy {
    public final ValueChangeListener mSourceListener = context -> sendName((NamedItem) context.getValue());

    DeviceProxyClosure(DeviceProxy deviceProxy, ControlSurface controlSurface, StringValueChangedCallback stringValueChangedCallback) {
        super(controlSurface, stringValueChangedCallback);
    }

    public void connectTo(TrackContext trackContext) {
        mDisplaySettings = trackContext.getDisplaySettings();
        mDisplaySettings.addListener(mSourceListener);
        sendName(mDisplaySettings.getNamedItem());
    }

    public void disconnectFrom(TrackContext trackContext) {
        // Needs an earlier connectTo on this object, since it uses the mDisplaySettings stored
        // there.
        mDisplaySettings.removeListener(mSourceListener);
        mDisplaySettings = null;
        sendName(null);
    }

    @Override
    public Class getObjectClass() {
        return TrackContext.class;
    }

    DisplaySettings mDisplaySettings;

    private void sendName(NamedItem nameable) {
        if (nameable != null) {
            sendValue(nameable.getName());
        } else {
            sendValue("");
        }
    }


    private void sendValue(String device) {
        // Delivery is queued through the base class instead of calling the callback directly.
        queueCallback(()->((StringValueChangedCallback) mCallback).valueChanged(device));
    }

    @Override
    public void disconnectFrom(Object o) {
        disconnectFrom((TrackContext) o);
    }

    @Override
    public void connectTo(Object o) {
        connectTo((TrackContext) o);
    }
}
