package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.MixedDevice;

/**
 * The metadata of a plug-in container (a file whose plug-ins stand for one device, as a shell or a bundle of
 * formats does): the metadata of the file, and the identity of the device, which has the ids of all its plug-ins.
 */
public class PluginContainerMetadata implements PluginMetadata
{
   public PluginContainerMetadata(final PluginFileMetadata fileMetadata)
   {
      assert fileMetadata != null && fileMetadata.getPluginCount() > 0;
      this.fileMetadata = fileMetadata;
   }

   public PluginFileMetadata getFileMetadata()
   {
      return fileMetadata;
   }

   public MixedDevice getDeviceId()
   {
      MixedDevice id = fileMetadata.getPlugin(0).getDeviceId();
      for (int i = 1; i < fileMetadata.getPluginCount(); i++)
         id = id.with(fileMetadata.getPlugin(i).getDeviceId());
      return id;
   }

   private final PluginFileMetadata fileMetadata;
}
