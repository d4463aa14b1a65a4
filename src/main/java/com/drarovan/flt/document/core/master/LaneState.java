package com.drarovan.flt.document.core.master;

/** What a pass over a track's lane statuses found: whether some lane is enabled, and whether every lane is valid. */
final class LaneState
{
   final AutomationTrack track;
   boolean hasEnabled;
   boolean allValid = true;

   LaneState(final AutomationTrack track)
   {
      this.track = track;
   }
}
