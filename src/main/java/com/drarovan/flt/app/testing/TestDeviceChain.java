package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.library.metadata.master.PluginContainerMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;

import java.io.File;

/** A device chain (of a track) as an in-app test drives it: its devices, and plug-ins inserted from their files. */
public class TestDeviceChain
{
   public TestDeviceChain(final DrarovanStudioTest test, final DeviceChain chain)
   {
      assert test != null && chain != null;
      this.test = test;
      this.chain = chain;
   }

   public DeviceChain getDocument()
   {
      return chain;
   }

   public int size()
   {
      return test.get(chain::getDeviceCount);
   }

   /** The device at the index, as a {@link TestPluginDevice}. */
   public Object getDevice(final int index)
   {
      return new TestPluginDevice(test, test.get(() -> chain.getDevice(index)));
   }

   /** Inserts a device of the (first) plug-in of the plug-in file at the index. */
   public void insertPlugin(final File file, final int index)
   {
      final Object metadata = test.call(() -> MetadataReaders.getInstance().read(file));
      final PluginFileMetadata fileMetadata = metadata instanceof PluginContainerMetadata container
         ? container.getFileMetadata() : (PluginFileMetadata)metadata;
      if(fileMetadata == null || fileMetadata.getPluginCount() == 0)
      {
         test.fail("No plug-in found in " + file);
         return;
      }
      test.fail("No device can be made of the plug-in " + fileMetadata.getPlugin(0).name()
         + ": this build has no plug-in devices");
   }

   @Override
   public String toString()
   {
      return "TestDeviceChain[" + chain + "]";
   }

   private final DrarovanStudioTest test;
   private final DeviceChain chain;
}
