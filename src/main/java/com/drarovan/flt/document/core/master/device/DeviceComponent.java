package com.drarovan.flt.document.core.master.device;

/**
 * A device that sits as a component in a component network (a device in a grid or a nested patch): the network
 * schedules it as one of its roots when the network owns it, and leaves it to its owner otherwise.
 */
public interface DeviceComponent {
}
