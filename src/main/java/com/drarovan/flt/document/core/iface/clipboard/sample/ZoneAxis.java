/*
 * Lets zone code set the low and high ends of a zone's second mapping range and read that axis's
 * allowed bounds without branching on the axis itself. Each constant carries its minimum and
 * maximum, and the setters route to the zone's velocity or select setters.
 */
package com.drarovan.flt.document.core.iface.clipboard.sample;

import unnamed.SampleZone;

/** The second axis of a zone's mapping next to the keys: velocity (1 to 127) or select (0 to 127). */
public enum ZoneAxis
{
   VELOCITY(1, 127), SELECT(0, 127);

   private final int minimum;
   private final int maximum;

   ZoneAxis(final int minimum, final int maximum)
   {
      this.minimum = minimum;
      this.maximum = maximum;
   }

   public int getMinimum()
   {
      return minimum;
   }

   public int getMaximum()
   {
      return maximum;
   }

   public void setLow(final SampleZone zone, final int value)
   {
      if (this == VELOCITY)
         zone.setVelocityLow(value);
      else
         zone.setSelectLow(value);
   }

   public void setHigh(final SampleZone zone, final int value)
   {
      if (this == VELOCITY)
         zone.setVelocityHigh(value);
      else
         zone.setSelectHigh(value);
   }
}
