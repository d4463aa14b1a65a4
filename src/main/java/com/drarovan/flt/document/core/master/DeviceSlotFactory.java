package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.DeviceRef;
import com.drarovan.flt.document.core.master.device.DeviceSlot;

import unnamed.Checks;
import unnamed.ObjectContext;
import unnamed.ValueMode;

/**
 * Makes device slots.
 */
public final class DeviceSlotFactory
{
   private DeviceSlotFactory()
   {
   }

   /**
    * The local slot of the object: it belongs to the object and refers to the device the object is in (the device of
    * its track when it is in none), at full scale, on, replacing its target's value.
    */
   public static DeviceSlot createFor(final ObjectContext context)
   {
      assert Checks.check(context != null);
      DeviceRef device = context.findAncestor(DeviceRef.class);
      if (device == null && context.container() != null)
         device = context.container().device();
      return new DeviceSlot(() -> context, device, null, 1.0, true, ValueMode.REPLACE);
   }
}
