package com.drarovan.flt.document.core.master;

/**
 * A reference of the project to a VST2 plug-in ({@code vst2_plugin_device_reference}): the plug-in's device id and the
 * devices that use it; the class that {@link Vst2PluginDeviceReference} creates.
 */
public class Vst2DeviceReferenceObject extends IndexedContainer {

   protected Vst2DeviceReferenceObject() {
   }

   public static Vst2DeviceReferenceObject create(final int vstDeviceId) {
      final Vst2DeviceReferenceObject result = (Vst2DeviceReferenceObject) Vst2PluginDeviceReference.INSTANCE.create();
      result.setIndex(vstDeviceId);
      return result;
   }
}
