/*
 * Reports a misbehaving device as a persistent, error-severity problem whose undo step is titled
 * with the device name and carries the given details. It offers no actions.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.document.core.master.device.Device;

import unnamed.UndoStep;
import unnamed.Severity;
import unnamed.ActionCollector;
import unnamed.Problem;

class DeviceFault extends Problem {
    private final String deviceName;
    private final String details;

    public DeviceFault(Device device, String details) {
        // The name is read from the device once more for the field, so both hold the name at
        // construction time.
        super(new UndoStep(device.getName() + " is misbehaving", details));
        this.deviceName = device.getName();
        this.details = details;
    }

    @Override
    protected void addActions(ActionCollector collector) {
    }

    @Override
    public Severity getSeverity() {
        return Severity.ERROR;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
