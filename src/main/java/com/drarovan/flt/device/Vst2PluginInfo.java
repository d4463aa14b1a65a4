package com.drarovan.flt.device;

/**
 * A VST2 plug-in, identified by its numeric unique id.
 */
public record Vst2PluginInfo(int deviceId) implements PluginInfo {

   @Override
   public String getFormat() {
      return "vst2";
   }

   @Override
   public String getIdentifier() {
      return Integer.toString(deviceId);
   }
}
