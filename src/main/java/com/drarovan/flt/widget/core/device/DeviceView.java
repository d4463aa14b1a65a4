package com.drarovan.flt.widget.core.device;

import unnamed.Checks;
import unnamed.ChildWindow;
import unnamed.SlotKey;

/** The view of a device's resource slot (e.g. a wavetable editor): the key of the slot it shows. */
public class DeviceView extends ChildWindow
{
   private final SlotKey slotKey;

   public DeviceView(final SlotKey slotKey)
   {
      assert Checks.checkArgument(slotKey != null);
      this.slotKey = slotKey;
   }

   public SlotKey getSlotKey()
   {
      return slotKey;
   }
}
