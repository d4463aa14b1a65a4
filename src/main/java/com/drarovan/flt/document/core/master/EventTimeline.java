package com.drarovan.flt.document.core.master;

/** A timeline of events in time order, as regions of it read it: how many there are and when each one starts. */
public interface EventTimeline
{
   int getEventCount();
}
