package com.drarovan.flt.device;

/**
 * A plug-in identified by a text id (the formats that name their plug-ins, e.g. VST3 class ids or CLAP ids).
 */
public record StringPluginInfo(String id) implements PluginInfo {

   public StringPluginInfo {
      java.util.Objects.requireNonNull(id);
   }

   @Override
   public String getFormat() {
      return "string";
   }

   @Override
   public String getIdentifier() {
      return id;
   }
}
