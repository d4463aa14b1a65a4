package com.drarovan.extension.api.project.timeline;

/** Where the slices of a sliced sample fall: at its onsets, or at a note grid. */
public enum TransientRate
{
   ONSETS,
   EIGHT,
   SIXTEENTH,
   THIRTYSECOND
}
