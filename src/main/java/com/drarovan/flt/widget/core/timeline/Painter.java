package com.drarovan.flt.widget.core.timeline;

/** A painter of the timeline: {@link com.drarovan.graphics.Painter} under the name the timeline classes use. */
public interface Painter extends com.drarovan.graphics.Painter
{
}
