package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccess;

/** The class descriptor of plug-in devices (devices that host a VST2, VST3 or CLAP plug-in). */
public final class PluginDeviceDescriptor extends ContextAccess {
   public static final PluginDeviceDescriptor INSTANCE = new PluginDeviceDescriptor("plugin_device", 4468);

   private PluginDeviceDescriptor(final String name, final int id) {
      super(name, id);
   }
}
