package com.drarovan.flt.document.core.iface;

/** A value that an automation lane is set to: normalized (0..1), and whether it overrides the lane's curve. */
public record AutomationValue(double normalized, boolean override)
{
   public AutomationValue
   {
      if (normalized < 0 || normalized > 1)
         throw new IllegalArgumentException("not a normalized value: " + normalized);
   }
}
