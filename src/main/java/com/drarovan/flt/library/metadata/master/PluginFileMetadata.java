package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.MixedDevice;

import java.io.File;
import java.util.List;

import unnamed.PluginFileType;

/** The metadata of a plug-in file: its kind, size and time of change when read, and the plug-ins found in it. */
public class PluginFileMetadata implements PluginMetadata
{
   /** A plug-in of the file: its name and the identity of the device it makes. */
   public record Plugin(String name, MixedDevice deviceId)
   {
      public MixedDevice getDeviceId()
      {
         return deviceId;
      }
   }

   public PluginFileMetadata(final File file, final PluginFileType fileType, final List<Plugin> plugins)
   {
      assert file != null && fileType != null && plugins != null;
      this.file = file;
      this.fileType = fileType;
      this.size = file.length();
      this.lastModified = file.lastModified();
      this.plugins = List.copyOf(plugins);
   }

   public File getFile()
   {
      return file;
   }

   public PluginFileType getFileType()
   {
      return fileType;
   }

   public long getSize()
   {
      return size;
   }

   public long getLastModified()
   {
      return lastModified;
   }

   public int getPluginCount()
   {
      return plugins.size();
   }

   public Plugin getPlugin(final int index)
   {
      return plugins.get(index);
   }

   private final File file;
   private final PluginFileType fileType;
   private final long size;
   private final long lastModified;
   private final List<Plugin> plugins;
}
