package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** A time selection over whole clips (all their lanes), between two times (beats). */
public class ClipTimeSelection extends MetadataHolder
{
   public ClipTimeSelection(final double start, final double end)
   {
      assert Checks.check(start <= end);
      this.start = start;
      this.end = end;
   }

   private final double start;
   private final double end;
}
