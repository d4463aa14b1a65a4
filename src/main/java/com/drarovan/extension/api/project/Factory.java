package com.drarovan.extension.api.project;

import java.io.File;

import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.track.AudioTrack;

/** Makes the objects that an importer puts into a project. */
public interface Factory
{
   AudioTrack createAudioTrack();

   /** A clip starting at the beat, of the length in beats. */
   AudioClip createAudioClip(double startBeat, double beatLength);

   /** A note that plays the sample from the beat, for the length in beats. */
   AudioNote createAudioNote(double startBeat, double beatLength, SampleReference sample);

   WarpMarkers createWarpEvents();

   AutomationEvents createBooleanAutomationEvents();

   AutomationEvents createNumberAutomationEvents();

   SampleReference createSampleReference(File file);

   /** A source of audio known by its name (an audio input, or another track's output). */
   com.drarovan.extension.api.project.routing.AudioSource createAudioSource(String name);

   /** A device known by its name only (one the program has no counterpart of). */
   Device createDevice(String name);
}
