package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.Checks;
import unnamed.GridTarget;

/** A grid of cells (rows and columns) belonging to a device, e.g. its modulator grid. */
public abstract class DeviceGrid implements GridTarget
{
   private final Device device;

   protected DeviceGrid(final Device device)
   {
      assert Checks.check(device != null);
      this.device = device;
   }

   /** The device the grid belongs to. */
   public Device getDevice()
   {
      return device;
   }

   /** The track holding the grid's device (null while the device is in no track). */
   public TrackContext getTrackContext()
   {
      return device.findAncestor(TrackContext.class);
   }

   @Override
   public boolean isNestedIn(final GridTarget other)
   {
      if (!(other instanceof final DeviceGrid grid) || grid.device == device)
         return false;
      for (Device parent = device.parent(); parent != null; parent = parent.parent())
      {
         if (parent == grid.device)
            return true;
      }
      return false;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other != null && other.getClass() == getClass() && ((DeviceGrid)other).device == device;
   }

   @Override
   public int hashCode()
   {
      return System.identityHashCode(device);
   }
}
