/*
 * Passes every change notification from the preset list on to
 * DeviceProxyClosure2.invalidatePresetNames, which merges them into at most one resend per event.
 * Insertions, changes and removals of one or many items all trigger it. Being added as a listener
 * and being about to be removed trigger it as well, so attaching to or detaching from the list
 * also schedules a resend of the current names.
 */
package com.drarovan.flt.control_surface.proxy;

import java.util.Objects;

import unnamed.CollectionListener;
import unnamed.ObservableList;

class PresetNamesListener extends CollectionListener {
    final DeviceProxyClosure2 observer;

    PresetNamesListener(DeviceProxyClosure2 presetNamesObserver) {
        Objects.requireNonNull(presetNamesObserver);
        observer = presetNamesObserver;
    }

    @Override
    public void insertedItems(ObservableList list, int count, int i) {
        observer.invalidatePresetNames();
    }

    @Override
    public void changedItems(ObservableList list, int i, int i2) {
        observer.invalidatePresetNames();
    }

    @Override
    public void aboutToRemoveItems(ObservableList list, int count, int i) {
        observer.invalidatePresetNames();
    }

    @Override
    public void addedAsListenerTo(ObservableList list) {
        observer.invalidatePresetNames();
    }

    @Override
    public void aboutToRemoveAsListenerFrom(ObservableList list) {
        observer.invalidatePresetNames();
    }

    @Override
    protected void insertedItem(ObservableList list, Object element, int index) {
        observer.invalidatePresetNames();
    }

    @Override
    protected void aboutToRemoveItem(ObservableList list, Object element, int index) {
        observer.invalidatePresetNames();
    }
}
