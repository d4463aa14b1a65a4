package com.drarovan.flt.document.core.iface;

/**
 * An element of a device that presets name by its path from the device (a parameter, a nested chain): its
 * counterpart in another instance of the device is found again by that path.
 */
public interface PresetIdentifier {
}
