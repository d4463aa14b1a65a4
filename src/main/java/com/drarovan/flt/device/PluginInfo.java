package com.drarovan.flt.device;

/**
 * What identifies a plug-in to the host that loads it (its format and its id).
 */
public interface PluginInfo {

   /** The plug-in format, e.g. "vst2". */
   String getFormat();

   /** The id in the format's own notation. */
   String getIdentifier();
}
