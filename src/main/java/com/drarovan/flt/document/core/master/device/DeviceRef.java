package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataItem;
import com.drarovan.ramona.path.ObjectPath;
import com.drarovan.ramona.path.PathLookupException;

/**
 * Something that belongs to one device and can name it: a device itself, a track's device, a modulator, a
 * parameter. Destination resolvers map such references from one device (or layer, or track) to another; inside the
 * device, elements are named by their path from it.
 */
public interface DeviceRef extends MetadataItem {

   /** The device that the reference belongs to. */
   Device device();

   /** Whether the device takes part for the object (a parameter inside it): the device is active and holds it. */
   default boolean isEnabledFor(final unnamed.ObjectContext context) {
      final Device device = device();
      return device != null && device.isActive() && (context == device || device.contains(context));
   }

   /** The identity of the kind of device. */
   default MixedDevice deviceId() {
      return device().deviceId();
   }

   /** The path of the element (an object inside the device) from the device, as text. */
   default String pathString(final Object element) {
      return ((MetadataHolder) element).pathTo(device()).toString();
   }

   /** The element at the path (as {@link #pathString} gives it) inside the device. */
   default <T> T resolve(final String path, final Class<T> type) throws InvalidPresetIdentifierException {
      try {
         return ObjectPath.parse(path).lookup(device(), type);
      } catch (final PathLookupException e) {
         throw new InvalidPresetIdentifierException(path);
      }
   }
}
