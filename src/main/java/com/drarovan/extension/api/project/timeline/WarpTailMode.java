package com.drarovan.extension.api.project.timeline;

/** How the tail of a slice is filled when the slice plays longer than its audio. */
public enum WarpTailMode
{
   NONE,
   GRAIN,
   PINGPONG
}
