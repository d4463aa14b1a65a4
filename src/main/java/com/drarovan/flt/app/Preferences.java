package com.drarovan.flt.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.drarovan.audio.prefs.AudioPreferences;
import com.drarovan.audio.prefs.Msg;
import com.drarovan.audio.prefs.PipeWirePlugAndPlayAudioDeviceConfiguration;
import com.drarovan.audio.prefs.PlugAndPlayAudioIoDevice;
import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.extension.settings.BooleanSetting;
import com.drarovan.extension.settings.IntegerSetting;
import com.drarovan.extension.settings.Setting;
import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.serial.DocumentReader;

/**
 * The user's preferences, kept as a properties file in the data folder; the audio preferences (a model object) are
 * kept beside it, in the document format.
 */
public final class Preferences
{
   Preferences(final File file)
   {
      this.file = file;
      if(file.isFile())
      {
         try(InputStream in = new FileInputStream(file))
         {
            values.load(in);
         }
         catch(IOException e)
         {
            System.err.println("Could not read the preferences from " + file + ": " + e);
         }
      }
      this.audioFile = new File(file.getAbsoluteFile().getParentFile(), "audio-preferences.dat");
      this.audio = readAudioPreferences(audioFile);
   }

   /** The audio preferences: one object a process, emptied and read again from the file of these preferences. */
   private static Msg readAudioPreferences(final File file)
   {
      // the kinds of device and configuration that the file may name
      PlugAndPlayAudioIoDevice.INSTANCE.finishSetup();
      PipeWirePlugAndPlayAudioDeviceConfiguration.INSTANCE.finishSetup();
      final Msg audio = (Msg) AudioPreferences.INSTANCE.create();
      audio.clearConfiguredAudioHostApis();
      audio.clearAudioHostApis();
      audio.setSelectedAudioHostApi(null);
      audio.setNamedAudioInputBuses(null);
      audio.setNamedAudioOutputBuses(null);
      if(file.isFile())
      {
         try(BinaryInput in = BinaryInput.wrap(new FileInputStream(file)))
         {
            final DocumentReader serial = new DocumentReader();
            serial.readObject(serial.readElement(in));
         }
         catch(IOException | InvalidDocumentException | RuntimeException e)
         {
            System.err.println("Could not read the audio preferences from " + file + ": " + e);
         }
      }
      // the engine gives the objects the ids that references between them are saved with
      audio.attachAsRoot(new Engine(null));
      return audio;
   }

   /** The audio preferences (host APIs and their devices, buses), saved with these preferences. */
   public Msg getAudioPreferences()
   {
      return audio;
   }

   public synchronized String getString(final String key, final String defaultValue)
   {
      return values.getProperty(key, defaultValue);
   }

   public synchronized int getInt(final String key, final int defaultValue)
   {
      final String value = values.getProperty(key);
      if(value == null)
         return defaultValue;
      try
      {
         return Integer.parseInt(value.trim());
      }
      catch(NumberFormatException e)
      {
         return defaultValue;
      }
   }

   public synchronized boolean getBoolean(final String key, final boolean defaultValue)
   {
      final String value = values.getProperty(key);
      return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
   }

   public synchronized void set(final String key, final Object value)
   {
      if(value == null)
         values.remove(key);
      else
         values.setProperty(key, String.valueOf(value));
   }

   /** Writes the preferences to their file. */
   public synchronized void save() throws IOException
   {
      final File parent = file.getParentFile();
      if(parent != null)
         parent.mkdirs();
      try(OutputStream out = new FileOutputStream(file))
      {
         values.store(out, "Drarovan Studio preferences");
      }
      final DocumentReader serial = new DocumentReader();
      try(BinaryOutput out = BinaryOutput.wrap(new FileOutputStream(audioFile)))
      {
         serial.writeElement(out, serial.writeObject(audio));
      }
   }

   /**
    * The preferences that the settings dialog shows, each as a setting of the preference's name: the engine's sample
    * rate and block size (read at the next start) and the switchable features.
    */
   public List<Setting<?>> getSettings()
   {
      return List.of(new IntegerSetting("sample_rate", getInt("sample_rate", 48000), 8000, 192000),
         new IntegerSetting("block_size", getInt("block_size", 512), 16, 8192),
         new BooleanSetting("feature_multisample", getBoolean("feature_multisample", true)));
   }

   /** The preferences of how waveforms are drawn. */
   public WaveformPreferences getWaveformPreferences()
   {
      return new WaveformPreferences(this);
   }

   /** All preferences, by key, for reports and the debug agent. */
   public synchronized Map<String, Object> getPreferencesState()
   {
      final Map<String, Object> state = new TreeMap<>();
      for(final String key : values.stringPropertyNames())
         state.put(key, values.getProperty(key));
      return state;
   }

   private final File file;
   private final Properties values = new Properties();
   private final File audioFile;
   private final Msg audio;
}
