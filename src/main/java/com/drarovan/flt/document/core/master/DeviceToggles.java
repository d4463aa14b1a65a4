/*
 * Turns each switchable device of a collection on or off; enable and disable only pass the flag to
 * one loop.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.DeviceElement;

import java.util.Collection;

/** Switches devices on and off (bypass), skipping those that can't be switched. */
public final class DeviceToggles {
   private DeviceToggles() {
   }

   public static void enable(final Collection devices) {
      setEnabled(devices, true);
   }

   public static void disable(final Collection devices) {
      setEnabled(devices, false);
   }

   private static void setEnabled(final Collection devices, final boolean enabled) {
      for (final Object device : devices) {
         // Other objects and devices that can't be switched are skipped silently; an empty
         // collection changes nothing.
         if (device instanceof final DeviceElement element && element.isToggleable()) {
            element.setEnabled(enabled);
         }
      }
   }
}
