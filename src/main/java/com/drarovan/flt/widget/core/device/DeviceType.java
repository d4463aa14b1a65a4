package com.drarovan.flt.widget.core.device;

/** What a port of a device shown in a device view carries: notes or audio. */
public enum DeviceType {
   NOTE,
   AUDIO
}
