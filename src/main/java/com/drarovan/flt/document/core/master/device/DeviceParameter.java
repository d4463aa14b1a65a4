package com.drarovan.flt.document.core.master.device;

import java.util.Locale;

/**
 * A parameter of a device that a controller's knob or the device's editor sets: a normalized value from 0 to 1, shown
 * as a percentage.
 */
public class DeviceParameter extends unnamed.Parameter {
   private double value;

   public DeviceParameter(final String name, final double defaultValue) {
      super(name);
      value = defaultValue;
   }

   public double getNormalizedValue() {
      return value;
   }

   public void setNormalizedValue(final double normalized) {
      value = Math.max(0.0, Math.min(1.0, normalized));
   }

   @Override
   public String getDisplayedValue() {
      return String.format(Locale.ROOT, "%.1f %%", value * 100.0);
   }
}
