package com.drarovan.flt.document.core.master.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.drarovan.flt.device.MixedDevice;

/**
 * The built-in devices that can be made by their identity: each kind registers the factory of its new devices.
 * A kind that nothing registered is not known here ({@link DeviceNotFoundException}).
 */
public final class DeviceCatalog
{
   private static final Map<MixedDevice, Supplier<?>> FACTORIES = new ConcurrentHashMap<>();

   private DeviceCatalog()
   {
   }

   /** Registers how new devices of the kind are made (replacing an earlier registration). */
   public static void register(final MixedDevice id, final Supplier<?> factory)
   {
      FACTORIES.put(java.util.Objects.requireNonNull(id), java.util.Objects.requireNonNull(factory));
   }

   /** A new device of the kind, of the type asked for. */
   public static <T> T create(final MixedDevice id, final Class<T> type) throws DeviceNotFoundException
   {
      Supplier<?> factory = FACTORIES.get(id);
      if (factory == null)
      {
         factory = FACTORIES.entrySet().stream().filter(e -> e.getKey().matches(id)).map(Map.Entry::getValue)
            .findFirst().orElseThrow(() -> new DeviceNotFoundException("No built-in device " + id));
      }
      final Object device = factory.get();
      if (!type.isInstance(device))
         throw new DeviceNotFoundException("The built-in device " + id + " is not a " + type.getSimpleName());
      return type.cast(device);
   }
}
