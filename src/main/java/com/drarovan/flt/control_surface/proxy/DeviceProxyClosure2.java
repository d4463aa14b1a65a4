/*
 * Sends the names of the presets in the device proxy's preset search session as a string array.
 * Connecting sends the current list, then registers listeners on the preset list and on the
 * category and creator values. Any change from these sources goes through invalidatePresetNames,
 * which merges a burst of changes into one resend at the end of the current event. Disconnecting
 * removes the same three listeners and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import unnamed.ActionRegistry;
import unnamed.CollectionListener;
import unnamed.ControlSurface;
import unnamed.Device;
import unnamed.FileSelection;
import unnamed.FileSelectionList;
import unnamed.ObserverProxy;
import unnamed.ValueChangeListener;

class DeviceProxyClosure2 extends ObserverProxy {
    public final CollectionListener mPresetsListener = new PresetNamesListener(this);
    /**
     * Category and creator changes are handled the same way as preset list changes: they schedule
     * a resend of the preset names.
     */
    public final ValueChangeListener mPresetListener = context -> invalidatePresetNames();
    /**
     * True while a resend is scheduled but has not run yet; it stops more than one resend from
     * being scheduled per event.
     */
    private boolean mHasInvalidatedPresetNames;

    DeviceProxyClosure2(DeviceProxy deviceProxy, ControlSurface controlSurface, StringArrayValueChangedCallback stringArrayValueChangedCallback) {
        super(controlSurface, stringArrayValueChangedCallback);
        proxy = deviceProxy;
    }

    public void connectTo(Device device) {
        sendValue(device);
        proxy.mPresetSearchSession.getPresets().addListener(mPresetsListener);
        proxy.mPresetSearchSession.getCategories().addListener(mPresetListener);
        proxy.mPresetSearchSession.getCreators().addListener(mPresetListener);
    }

    public void disconnectFrom(Device device) {
        proxy.mPresetSearchSession.getPresets().removeListener(mPresetsListener);
        proxy.mPresetSearchSession.getCategories().removeListener(mPresetListener);
        proxy.mPresetSearchSession.getCreators().removeListener(mPresetListener);
        queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
    }

    public void sendValue(Device device) {
        final FileSelectionList selectionList = proxy.mPresetSearchSession.getPresets();
        // The list size is narrowed to int, and the names are copied into a new array before
        // queueing, so the callback gets a snapshot.
        final int count = (int) selectionList.getSize();
        final String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            final FileSelection selection = (FileSelection) selectionList.get(i);
            items[i] = selection.getName();
        }
        queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(items));
    }

    final DeviceProxy proxy;

    @Override
    public Class getObjectClass() {
        return Device.class;
    }

    final void invalidatePresetNames() {
        // Three list changes in one event schedule only one validatePresetNames run; the flag is
        // reset after that run, so a later event can schedule again.
        if (!mHasInvalidatedPresetNames) {
            mHasInvalidatedPresetNames = true;
            ActionRegistry.getInstance().runAtEndOfCurrentEvent(() -> {
                validatePresetNames();
                mHasInvalidatedPresetNames = false;
            });
        }
    }

    private void validatePresetNames() {
        // If the proxy has lost its target by the time the deferred run happens, an empty array is
        // sent instead of reading the session.
        if (proxy.getTarget() != null) {
            final FileSelectionList selectionList = proxy.mPresetSearchSession.getPresets();
            final int count = (int) selectionList.getSize();
            final String[] items = new String[count];
            for (int i = 0; i < count; i++) {
                final FileSelection selection = (FileSelection) selectionList.get(i);
                items[i] = selection.getName();
            }
            queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(items));
        } else {
            queueCallback(()->((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
        }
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
