package com.drarovan.flt.document.core.master.device;

/**
 * The device that stands for a track or a track group (its channel) in device references: references to it are
 * resolved through the track (or group) it belongs to rather than through a device chain.
 */
public abstract class TrackDevice extends Device {
   protected TrackDevice() {
   }
}
