package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

/** Makes the panels of the device tab of the library browser: the list of the built-in devices, filtered by name. */
public final class DevicePanelFactory {
   private static final DevicePanelFactory INSTANCE = new DevicePanelFactory();

   private DevicePanelFactory() {
   }

   public static DevicePanelFactory getInstance() {
      return INSTANCE;
   }

   /**
    * A panel listing the built-in devices; {@code includeLegacy} lists the devices kept only for old projects
    * (the sources of upgrades) too.
    */
   public BrowserPanel create(final boolean includeLegacy) {
      final List<MixedDevice> devices = new ArrayList<>();
      for (final Field field : DeviceDefinitions.class.getFields()) {
         if (Modifier.isStatic(field.getModifiers()) && field.getType() == MixedDevice.class) {
            final String name = field.getName();
            if (!includeLegacy && (name.startsWith("LEGACY_") || name.endsWith("_SOURCE"))) {
               continue;
            }
            try {
               devices.add((MixedDevice) field.get(null));
            } catch (final IllegalAccessException e) {
               throw new IllegalStateException(e);
            }
         }
      }
      return new DeviceListPanel(devices);
   }

   /** The device list of the browser tab. */
   public static final class DeviceListPanel implements BrowserPanel {
      private final List<MixedDevice> devices;

      DeviceListPanel(final List<MixedDevice> devices) {
         this.devices = List.copyOf(devices);
      }

      /** The devices shown. */
      public List<MixedDevice> getDevices() {
         final List<MixedDevice> result = new ArrayList<>();
         for (final MixedDevice device : devices) {
            result.add(device);
         }
         return result;
      }
   }
}
