package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** A time selection over the lanes of a clip, from its first lane to its last, between two times (beats). */
public class ClipLaneTimeSelection extends MetadataHolder
{
   public ClipLaneTimeSelection(final int firstLane, final int lastLane, final double start, final double end)
   {
      assert Checks.check(firstLane <= lastLane && start <= end);
      this.firstLane = firstLane;
      this.lastLane = lastLane;
      this.start = start;
      this.end = end;
   }

   public int getFirstLane()
   {
      return firstLane;
   }

   public int getLastLane()
   {
      return lastLane;
   }

   private final int firstLane;
   private final int lastLane;
   private final double start;
   private final double end;
}
