package unnamed;

import java.util.List;

/** Where a region of an event timeline comes from: the timeline, and the tracks whose views show the region. */
public interface RegionSource
{
   /** A track that shows the region: the view of its events. */
   interface TrackView
   {
      ChildWindow getEventSink();
   }

   /** The event timeline ({@link com.drarovan.flt.document.core.master.EventTimeline}) the region is of. */
   Object getTimeline();

   /** Reads the timeline again after it changed. */
   void refresh();

   List<? extends TrackView> getTracks();
}
