package com.drarovan.extension.api.project.timeline;

/** A timeline of events. */
public interface EventTimeline
{
   int getEventCount();
}
