package com.drarovan.flt.document.core.iface;

import unnamed.TimeRange;

/** The part of a clip that a view shows: from a start to an end time within the clip (beats). */
public final class ClipBounds extends TimeRange
{
   public ClipBounds(final double start, final double end)
   {
      super(start, end);
   }
}
