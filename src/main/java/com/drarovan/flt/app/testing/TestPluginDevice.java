package com.drarovan.flt.app.testing;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.device.PluginHost;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;

import java.io.IOException;

import unnamed.PluginState;

/** A device of a device chain as an in-app test drives it: its identity, its plug-in loaded in the plug-in host. */
public class TestPluginDevice
{
   public TestPluginDevice(final DrarovanStudioTest test, final Device device)
   {
      assert test != null && device != null;
      this.test = test;
      this.device = device;
   }

   public MixedDevice getDeviceId()
   {
      return test.get(device::deviceId);
   }

   /** Loads the device's plug-in in the plug-in host (see {@link #getState} for how that went). */
   public void open()
   {
      try
      {
         PluginHost.getInstance().load(getDeviceId());
      }
      catch(IOException e)
      {
         test.warning("Could not load the plug-in of " + device + ": " + e.getMessage());
      }
   }

   public PluginState getState()
   {
      return PluginHost.getInstance().getState(getDeviceId());
   }

   /** Takes the device out of its chain. */
   public void remove()
   {
      test.exec(() -> {
         final DeviceChain chain = device.chain();
         if(chain == null)
            test.fail("Device " + device + " is in no chain");
         else
            chain.removeDevice(device);
      });
   }

   @Override
   public String toString()
   {
      return "TestPluginDevice[" + device + "]";
   }

   private final DrarovanStudioTest test;
   private final Device device;
}
