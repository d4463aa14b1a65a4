/*
 * Concrete configuration descriptor under AudioDeviceConfigurationDescriptor that adds no
 * parameters of its own. It marks itself not_engine and produces
 * PipeWireAudioDeviceConfigurationData objects through createObject.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

public class PipeWirePlugAndPlayAudioDeviceConfiguration extends AudioDeviceConfigurationDescriptor {

   public static final PipeWirePlugAndPlayAudioDeviceConfiguration INSTANCE =
      new PipeWirePlugAndPlayAudioDeviceConfiguration();

   private PipeWirePlugAndPlayAudioDeviceConfiguration() {
      super("pipe_wire_plug_and_play_audio_device_configuration", 5410);
   }

   @Override
   public void initSuperClass() {
      setSuperClass(AudioDeviceConfigurationDescriptor.INSTANCE);
   }


   @Override
   protected void collectParameters(List list) {
      super.collectParameters(list);
      // The attribute is set after the parent's parameters are collected, and it goes on the
      // descriptor itself rather than on any parameter.
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void finishSetup() {
      super.finishSetup();
   }

   @Override
   public Class getObjectClass() {
      return PipeWireAudioDeviceConfigurationData.class;
   }

   protected PipeWireAudioDeviceConfigurationData createConfigurationData() {
      return new PipeWireAudioDeviceConfigurationData();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   protected MetadataHolder createObject() {
      // Every call yields a new PipeWireAudioDeviceConfigurationData.
      return this.createConfigurationData();
   }
}
