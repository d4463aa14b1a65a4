/*
 * Implements the extension API's factory with this package's own classes. Because of that,
 * ApiProject can cast what an importer makes back to its own types: every top-level track to an
 * ApiTrack and every clip to an ApiAudioClip, when it writes and exports them.
 */
package com.drarovan.flt.document.api.document;

import java.io.File;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.track.AudioTrack;

/** Makes the objects of an {@link ApiProject}. */
class ApiFactory implements Factory
{
   @Override
   public AudioTrack createAudioTrack()
   {
      return new ApiTrack("Audio");
   }

   @Override
   public AudioClip createAudioClip(final double startBeat, final double beatLength)
   {
      return new ApiAudioClip(startBeat, beatLength);
   }

   @Override
   public AudioNote createAudioNote(final double startBeat, final double beatLength, final SampleReference sample)
   {
      return new ApiAudioNote(startBeat, beatLength, sample);
   }

   @Override
   public WarpMarkers createWarpEvents()
   {
      return new ApiWarpMarkers();
   }

   /**
    * Boolean and number automation share one class, whose points may hold either kind of value.
    */
   @Override
   public AutomationEvents createBooleanAutomationEvents()
   {
      return new ApiAutomationEvents();
   }

   @Override
   public AutomationEvents createNumberAutomationEvents()
   {
      return new ApiAutomationEvents();
   }

   @Override
   public SampleReference createSampleReference(final File file)
   {
      // A duration of 0 makes ApiSampleReference read the length from the file itself.
      return new ApiSampleReference(file, 0);
   }

   /**
    * An audio source and a device are both just a named ApiDevice.
    */
   @Override
   public com.drarovan.extension.api.project.routing.AudioSource createAudioSource(final String name)
   {
      return new ApiDevice(name);
   }

   @Override
   public Device createDevice(final String name)
   {
      return new ApiDevice(name);
   }
}
