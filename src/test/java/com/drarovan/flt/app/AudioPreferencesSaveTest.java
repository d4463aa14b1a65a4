/*
 * Builds one PipeWire host API holding one plug-and-play device in a first app, stops it, then
 * starts a second app on the same data folder and checks every field it set. The device is created
 * outside syncExec but filled in on the first app's thread. The test keeps that object so the
 * read-back device can be shown to be a different object. The finally block stops the second app
 * even when an assertion fails.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.audio.prefs.AudioHostApi;
import com.drarovan.audio.prefs.AudioHostApiDescriptor;
import com.drarovan.audio.prefs.AudioPreferences;
import com.drarovan.audio.prefs.Msg;
import com.drarovan.audio.prefs.PipeWireAudioDeviceConfigurationData;
import com.drarovan.audio.prefs.PipeWirePlugAndPlayAudioDeviceConfiguration;
import com.drarovan.audio.prefs.PlugAndPlayAudioIoDevice;
import com.drarovan.audio.prefs.PlugAndPlayAudioIoDeviceData;
import com.drarovan.audio.prefs.PlugAndPlayStereoAudioOutPortSettings;
import com.drarovan.audio.prefs.PortRole;
import com.drarovan.audio.prefs.StereoAudioOutPortSettings;

/** A plug-and-play device set in the audio preferences is saved when the program quits and read when it starts. */
class AudioPreferencesSaveTest
{
   /**
    * JUnit injects a new temporary folder for each test, so every run starts from an empty data
    * folder.
    */
   @TempDir
   Path dir;

   @Test
   void aPlugAndPlayDeviceSetInThePreferencesIsReadBackOnTheNextStart() throws Exception
   {
      final File data = dir.resolve("data").toFile();
      // The same data folder is passed to both starts, and the second start reads what the first
      // one left there.
      final AppController first = AppControllerTestSupport.start(data);
      final PlugAndPlayAudioIoDeviceData device = (PlugAndPlayAudioIoDeviceData) PlugAndPlayAudioIoDevice.INSTANCE.create();
      first.syncExec(() -> {
         final Msg audio = first.getPreferences().getAudioPreferences();
         final AudioHostApi pipeWire = new AudioHostApi("PipeWire");
         // The API is added to the configured list and then selected. The checks expect one
         // configured API and the selection to be that same object.
         AudioPreferences.INSTANCE.configuredAudioHostApis().add(audio, pipeWire);
         AudioPreferences.INSTANCE.selectedAudioHostApi().setTarget(audio, pipeWire);
         device.setDeviceName("USB Audio");
         final PipeWireAudioDeviceConfigurationData configuration =
            (PipeWireAudioDeviceConfigurationData) PipeWirePlugAndPlayAudioDeviceConfiguration.INSTANCE.create();
         configuration.setNodeName("alsa_output.usb");
         // The rate is set as an int but compared below as 96000.0, so it is read back as a
         // floating-point value.
         configuration.setSampleRate(96000);
         configuration.setBlockSize(256);
         device.setConfiguration(configuration);
         final StereoAudioOutPortSettings output =
            (StereoAudioOutPortSettings) PlugAndPlayStereoAudioOutPortSettings.INSTANCE.create();
         // CUE is the role checked with assertSame after the reload.
         output.setRole(PortRole.CUE);
         device.addStereoOutput(output);
         // The device is registered under the API only once its name, configuration and output are
         // all set.
         AudioHostApiDescriptor.INSTANCE.audioIoDevices().add(pipeWire, device);
      });
      // The class says settings are saved when the program quits, so this stop is the step that
      // writes them.
      AppControllerTestSupport.stop(first);

      final AppController second = AppControllerTestSupport.start(data);
      try
      {
         final Msg audio = second.getPreferences().getAudioPreferences();
         assertEquals(1, audio.getConfiguredAudioHostApiCount());
         final AudioHostApi pipeWire = audio.getConfiguredAudioHostApi(0);
         assertEquals("PipeWire", pipeWire.getName());
         // assertSame requires the selection to be the very instance held in the configured list,
         // not an equal copy.
         assertSame(pipeWire, audio.getSelectedAudioHostApi());
         final List<?> devices = AudioHostApiDescriptor.INSTANCE.audioIoDevices().getItems(pipeWire);
         assertEquals(1, devices.size());
         final PlugAndPlayAudioIoDeviceData read = (PlugAndPlayAudioIoDeviceData) devices.get(0);
         // A different object shows the device came from the reload and not from the instance
         // built above.
         assertNotSame(device, read);
         assertEquals("USB Audio", read.getDeviceName());
         assertEquals("alsa_output.usb", read.getConfiguration().getNodeName());
         assertEquals(96000.0, read.getConfiguration().getSampleRate());
         assertEquals(256, read.getConfiguration().getBlockSize());
         assertEquals(1, read.getStereoOutputs().size());
         assertSame(PortRole.CUE, read.getStereoOutputs().get(0).getRole());
      }
      finally
      {
         // This runs whether or not the checks pass, so a failed run does not leave the second app
         // running.
         AppControllerTestSupport.stop(second);
      }
   }
}
