/*
 * A region of timed events tied to a RegionSource, whose timeline it passes to EventRegionBase.
 * One constructor takes a single start/end range and records no source offsets and no looping. The
 * other takes per-event start, end and source offset times plus a loop flag, and records
 * hasSourceOffset as true. onUpdate is final and always delegates to the subclass's applyUpdate.
 */
package unnamed;

import com.drarovan.flt.document.core.master.EventTimeline;

public abstract class TimedRegion extends EventRegionBase {

   private final RegionSource source;
   private final double length;
   private final boolean hasSourceOffset;
   private final boolean looped;

   public TimedRegion(final double length, final double regionStart, final double regionEnd,
      final double[] startTimes, final int[] startFirstIndexes, final int[] start0IDs, final RegionSource source) {
      super(regionStart, regionEnd, startTimes, startFirstIndexes, start0IDs, (EventTimeline) source.getTimeline());
      this.hasSourceOffset = false;
      this.source = source;
      this.length = length;
      this.looped = false;
   }

   public TimedRegion(final double length, final double[] startTimes, final double[] endTimes,
      final double[] sourceOffsetTimes, final int[] startFirstIndexes, final int[] start0IDs,
      final boolean looped, final RegionSource source) {
      super(startTimes, endTimes, sourceOffsetTimes, startFirstIndexes, start0IDs, (EventTimeline) source.getTimeline());
      this.hasSourceOffset = true;
      this.source = source;
      this.length = length;
      this.looped = looped;
   }

   @Override
   public final void onUpdate() {
      applyUpdate();
   }

   protected abstract void applyUpdate();

   @Override
   public void refreshTimeline() {
      // Refreshes the source first, then invalidates the event sink of each track the source
      // reports, in that order.
      source.refresh();
      source.getTracks().forEach(track -> track.getEventSink().invalidate());
   }

   public double getLength() {
      return length;
   }

   public boolean hasSourceOffset() {
      return hasSourceOffset;
   }

   public RegionSource getSource() {
      return source;
   }

   public boolean isLooped() {
      return looped;
   }

}
