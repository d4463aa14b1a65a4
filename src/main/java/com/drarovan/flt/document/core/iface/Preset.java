package com.drarovan.flt.document.core.iface;

/** A value of a device that presets store and that is found by its id in the preset ("INDEX", say). */
public interface Preset {
}
