package unnamed;

import com.drarovan.flt.document.core.master.EventTimeline;

/**
 * A region of an event timeline, made of pieces (loop iterations, say): piece i spans from its start to its end time
 * (beats), plays the timeline from its source offset, and starts at the event with its first index; each piece has an
 * id. When the timeline changes, the region reads it again ({@link #refreshTimeline}) and updates ({@link #onUpdate}).
 */
public abstract class EventRegionBase
{
   private final double[] startTimes;
   private final double[] endTimes;
   private final double[] sourceOffsets;
   private final int[] firstIndexes;
   private final int[] ids;
   private final EventTimeline timeline;

   /** Pieces that follow one another within the region: each ends where the next one starts, the last at the end. */
   protected EventRegionBase(final double regionStart, final double regionEnd, final double[] startTimes,
      final int[] firstIndexes, final int[] ids, final EventTimeline timeline)
   {
      this(startTimes, endsOf(regionStart, regionEnd, startTimes), startTimes.clone(), firstIndexes, ids, timeline);
   }

   protected EventRegionBase(final double[] startTimes, final double[] endTimes, final double[] sourceOffsets,
      final int[] firstIndexes, final int[] ids, final EventTimeline timeline)
   {
      assert Checks.check(startTimes.length == endTimes.length);
      assert Checks.check(startTimes.length == sourceOffsets.length);
      assert Checks.check(startTimes.length == firstIndexes.length);
      assert Checks.check(startTimes.length == ids.length);
      this.startTimes = startTimes.clone();
      this.endTimes = endTimes;
      this.sourceOffsets = sourceOffsets.clone();
      this.firstIndexes = firstIndexes.clone();
      this.ids = ids.clone();
      this.timeline = timeline;
   }

   private static double[] endsOf(final double regionStart, final double regionEnd, final double[] startTimes)
   {
      assert Checks.check(regionEnd >= regionStart);
      final double[] ends = new double[startTimes.length];
      for (int i = 0; i < startTimes.length; i++)
      {
         assert Checks.check(startTimes[i] >= regionStart && startTimes[i] <= regionEnd);
         ends[i] = i + 1 < startTimes.length ? startTimes[i + 1] : regionEnd;
      }
      return ends;
   }

   /** Updates what the region shows from its pieces. */
   public abstract void onUpdate();

   /** Reads the timeline again. */
   public abstract void refreshTimeline();

   public int getId(final int piece)
   {
      return ids[piece];
   }
}
