package com.drarovan.extension.api.project.timeline;

/** A clip of audio: its content (the audio notes) and its fades, in beats. */
public interface AudioClip extends Clip
{
   AudioClipContent getContent();

   double getFadeInTime();

   void setFadeInTime(double beats);

   double getFadeOutTime();

   void setFadeOutTime(double beats);
}
