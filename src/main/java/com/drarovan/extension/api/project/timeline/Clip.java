package com.drarovan.extension.api.project.timeline;

/** A clip of a track's arrangement: its place and length in beats, name, and loop. */
public interface Clip
{
   String getName();

   void setName(String name);

   double getStart();

   void setStart(double beat);

   /** The length in beats. */
   double getDuration();

   void setDuration(double beats);

   /** The offset of the clip's content at its start, in beats. */
   double getPlayStart();

   void setPlayStart(double beats);

   boolean isLoopEnabled();

   void setLoop(boolean enabled, double loopStart, double loopEnd);

   double getLoopStart();

   double getLoopEnd();
}
