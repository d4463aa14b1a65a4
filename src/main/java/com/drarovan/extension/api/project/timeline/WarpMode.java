package com.drarovan.extension.api.project.timeline;

/** How a sample is stretched to follow the tempo. */
public enum WarpMode
{
   RAW,
   SLICE,
   STRETCH,
   CYCLIC,
   REPITCH,
   ELASTIQUE,
   ELASTIQUE_PRO
}
