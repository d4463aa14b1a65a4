package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;

/** A track or a group of tracks: it has the device that stands for it (its channel) in device references. */
public interface TrackContainer {

   /** The device of the track or group. */
   Device device();
}
