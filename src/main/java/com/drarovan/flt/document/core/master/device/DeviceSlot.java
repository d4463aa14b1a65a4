package com.drarovan.flt.document.core.master.device;

import unnamed.Checks;
import unnamed.ObjectContext;
import unnamed.ValueMode;

/**
 * A slot of a preset that refers to a device (and optionally a second one), with the amount it applies (its scale),
 * whether it is on, and how it applies its value; it belongs to an owner, the object it is used for.
 */
public class DeviceSlot
{
   private final Owner owner;
   private final DeviceRef deviceRef;
   private final DeviceRef secondaryDeviceRef;
   private final double scale;
   private final boolean enabled;
   private final ValueMode mode;

   public DeviceSlot(final Owner owner, final DeviceRef deviceRef, final DeviceRef secondaryDeviceRef,
                     final double scale, final boolean enabled, final ValueMode mode)
   {
      assert Checks.check(owner != null);
      assert Checks.check(mode != null);
      this.owner = owner;
      this.deviceRef = deviceRef;
      this.secondaryDeviceRef = secondaryDeviceRef;
      this.scale = scale;
      this.enabled = enabled;
      this.mode = mode;
   }

   public Owner getOwner()
   {
      return owner;
   }

   /** The device the slot refers to, or null. */
   public DeviceRef getDeviceRef()
   {
      return deviceRef;
   }

   /** The second device the slot refers to, or null. */
   public DeviceRef getSecondaryDeviceRef()
   {
      return secondaryDeviceRef;
   }

   public double getScale()
   {
      return scale;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public ValueMode getMode()
   {
      return mode;
   }

   /** What a slot belongs to: the object (a parameter, a modulation target) it is used for. */
   public interface Owner
   {
      ObjectContext getObjectContext();
   }
}
