package com.drarovan.flt.document.core.master;

import java.util.Collection;

/** A selection of clips ({@link unnamed.ClipSelection}), made from the clips in their order. */
public class ClipSelection extends unnamed.ClipSelection
{
   public static ClipSelection of(final Collection<?> clips)
   {
      return new ClipSelection(clips);
   }

   protected ClipSelection(final Collection<?> clips)
   {
      super(clips);
   }
}
