package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;

import unnamed.ChangeEvent;

/**
 * Applies an edit of a track's device chain that was deferred (see {@link DeferredEdit}): the devices go into the
 * chain that holds the track's own device, in their order from the index on.
 */
final class ChangeApplier
{
   private ChangeApplier()
   {
   }

   /**
    * Inserts the devices into the track's chain at the index; with {@code replace} the first of them takes the
    * place of the device that stood at the index.
    */
   static void apply(final ChangeEvent track, final List devices, final int index, final boolean replace)
   {
      assert Checks.check(track != null);
      assert Checks.check(devices != null);
      if (devices.isEmpty())
         return;
      final Device device = track.baseDevice();
      assert Checks.check(device != null);
      final DeviceChain chain = device.chain();
      assert Checks.check(chain != null, "the track's device is in no chain");
      chain.insertDevices(devices, index, replace, null);
   }
}
