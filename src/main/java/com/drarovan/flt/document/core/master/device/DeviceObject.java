package com.drarovan.flt.document.core.master.device;

import java.io.IOException;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;

/**
 * A device made from its definition (a built-in device such as the drum machine): the identity of its kind, and its
 * contents, whose parts are found by their preset ids ("DRUM_PADS").
 */
public interface DeviceObject
{
   /** The parts of a device, by the ids its presets give them. */
   interface Contents
   {
      /** The part with the preset id; an id that names no part is invalid. */
      Object findByPresetId(String presetId) throws InvalidPresetIdentifierException;
   }

   /** The identity of the kind of device (see {@link DeviceRef#deviceId()}). */
   MixedDevice deviceId();

   Contents getContents();

   /** A new device of the built-in kind. */
   static DeviceObject load(final MixedDevice id) throws DeviceNotFoundException, IOException
   {
      return DeviceCatalog.create(id, DeviceObject.class);
   }
}
