package com.drarovan.extension.api.project.timeline;

/** The content of an audio clip. */
public interface AudioClipContent
{
   /** The timeline of the audio notes. */
   EventTimeline getEventTimeline();
}
