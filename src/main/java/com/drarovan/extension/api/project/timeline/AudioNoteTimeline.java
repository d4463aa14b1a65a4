package com.drarovan.extension.api.project.timeline;

import java.util.List;

/** A timeline of audio notes. */
public interface AudioNoteTimeline extends EventTimeline
{
   void addEvent(AudioNote note);

   List<AudioNote> getEvents();
}
