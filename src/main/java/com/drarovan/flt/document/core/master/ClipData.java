package com.drarovan.flt.document.core.master;

/**
 * A clip as the document's renderers (parameter automation rendering) see it: the clip data of the painters and
 * exporters ({@link unnamed.ClipData}) under the document's name.
 */
public class ClipData extends unnamed.ClipData
{
   public ClipData(final double start, final double length, final double contentOffset)
   {
      super(start, length, contentOffset);
   }
}
