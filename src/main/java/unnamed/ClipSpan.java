package unnamed;

import com.drarovan.flt.document.core.master.TimeSpan;

/** Where a clip lies on a grid: its start and its length (beats). */
public final class ClipSpan extends TimeSpan
{
   public ClipSpan(final double start, final double length)
   {
      super(start, length);
   }
}
