/*
 * Stand-in for the plug-in host (the separate program that scans and runs VST2, VST3 and CLAP plug-ins). There are no
 * plug-ins here: a scan finds none in any file, and loading a plug-in fails.
 */
package com.drarovan.flt.device;

import com.drarovan.flt.library.metadata.master.PluginFileMetadata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PluginState;

/** Scans plug-in files for their plug-ins and loads plug-ins for devices. */
public final class PluginHost
{
   private static final PluginHost INSTANCE = new PluginHost();

   private PluginHost()
   {
   }

   public static PluginHost getInstance()
   {
      return INSTANCE;
   }

   /** The plug-ins in the file (or bundle folder). */
   public List<PluginFileMetadata.Plugin> scan(final File file) throws IOException
   {
      if (!file.exists())
         throw new FileNotFoundException(file.getPath());
      return List.of();
   }

   /** Loads the plug-in of the device so that it runs. */
   public void load(final MixedDevice device) throws IOException
   {
      states.put(device, PluginState.LOADING);
      states.put(device, PluginState.FAILED);
      throw new IOException("There is no plug-in host to load " + device.getName());
   }

   /** Where loading the plug-in of the device is (unloaded until it is loaded). */
   public PluginState getState(final MixedDevice device)
   {
      return states.getOrDefault(device, PluginState.UNLOADED);
   }

   private final Map<MixedDevice, PluginState> states = new ConcurrentHashMap<>();
}
