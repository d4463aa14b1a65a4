package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collection;

/**
 * An on/off action over devices (enable, bypass, expand, ...): whether it applies to an object, whether it is on
 * for it, and switching it for several objects at once. Implementations switch through {@link #setAll} or
 * {@link #updateDevices} (the same operation under two names); they override at least one of them.
 */
public interface DeviceListener3 {
   /**
    * Any non-null holder is supported by default.
    */
   default boolean isSupported(final MetadataHolder holder) {
      return holder != null;
   }

   /** Whether the action is on for the object; actions that keep no state of their own are never on. */
   default boolean isSet(final MetadataHolder holder) {
      return false;
   }

   /** Switches the action on or off for the given objects of {@code target}. */
   default void setAll(final DeviceTarget2 target, final Collection collection, final boolean value) {
      // Each default calls the other, so an implementation overriding neither recurses until
      // StackOverflowError.
      updateDevices(target, collection, value);
   }

   /** Another name for {@link #setAll}. */
   default void updateDevices(final DeviceTarget2 location, final Collection devices, final boolean addDevice) {
      setAll(location, devices, addDevice);
   }
}
