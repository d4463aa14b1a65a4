/*
 * Concrete device descriptor under AudioIoDeviceDescriptor that adds no parameters of its own. It
 * marks itself not_engine while collecting parameters and creates PlugAndPlayAudioIoDeviceData
 * instances.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

public class PlugAndPlayAudioIoDevice extends AudioIoDeviceDescriptor {

   public static final PlugAndPlayAudioIoDevice INSTANCE = new PlugAndPlayAudioIoDevice();

   private PlugAndPlayAudioIoDevice() {
      super("plug_and_play_audio_io_device", 5343);
   }

   @Override
   public void initSuperClass() {
      setSuperClass(AudioIoDeviceDescriptor.INSTANCE);
   }


   @Override
   protected void collectParameters(List list) {
      super.collectParameters(list);
      // Set on the descriptor after the parent's parameters are collected.
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void finishSetup() {
      super.finishSetup();
   }

   @Override
   public Class getObjectClass() {
      return PlugAndPlayAudioIoDeviceData.class;
   }

   protected PlugAndPlayAudioIoDeviceData createPlugAndPlayDeviceData() {
      return new PlugAndPlayAudioIoDeviceData();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   protected AudioIoDeviceData createDeviceData() {
      // Both createDeviceData and createObject end in createPlugAndPlayDeviceData, so the typed
      // device factory and the generic object factory each return a new object of the same class.
      return this.createPlugAndPlayDeviceData();
   }

   @Override
   protected MetadataHolder createObject() {
      return this.createPlugAndPlayDeviceData();
   }
}
