package com.drarovan.flt.app;

import com.drarovan.audio.prefs.AmplitudeScale;

/** The preferences of how waveforms are drawn, read from the user's preferences. */
public final class WaveformPreferences
{
   static final String AMPLITUDE_SCALE = "waveform_amplitude_scale";

   private final Preferences preferences;

   WaveformPreferences(final Preferences preferences)
   {
      this.preferences = preferences;
   }

   /** How amplitude is drawn: the preference's value, linear when it is unset or unknown. */
   public AmplitudeScale getAmplitudeScale()
   {
      final String value = preferences.getString(AMPLITUDE_SCALE, AmplitudeScale.LINEAR.name());
      try
      {
         return AmplitudeScale.valueOf(value);
      }
      catch (final IllegalArgumentException e)
      {
         return AmplitudeScale.LINEAR;
      }
   }
}
