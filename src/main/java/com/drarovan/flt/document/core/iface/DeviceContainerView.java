package com.drarovan.flt.document.core.iface;

import java.util.List;

/** What the views see of an object that contains devices: the devices, in order. */
public interface DeviceContainerView {
   List<?> getDevices();
}
