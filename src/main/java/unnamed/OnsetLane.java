package unnamed;

import com.drarovan.ramona.core.Msg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The onsets of an audio clip's audio (seconds), in time order: loaded from an analysis, placed on a grid or by
 * hand. While an analysis of the audio runs the lane is detecting; when the onsets are in, it is analyzed. Onsets
 * placed or deleted by hand settle the lane too: a detection run after that does not replace them.
 */
public class OnsetLane implements OnsetProvider, OnsetTimeline, LaneEventSource
{
   public static OnsetLane create(final EventFactory factory)
   {
      return new OnsetLane(factory);
   }

   protected OnsetLane(final EventFactory factory)
   {
      this.factory = factory;
   }

   @Override
   public List<Onset> getItems()
   {
      // A read-only view, not a copy: it shows later changes to the lane.
      return Collections.unmodifiableList(onsets);
   }

   public int getCount()
   {
      return onsets.size();
   }

   @Override
   public int size()
   {
      return onsets.size();
   }

   @Override
   public void clear()
   {
      onsets.clear();
      // Clearing settles the lane, so a detection still running leaves it empty.
      analyzed = true;
   }

   @Override
   public void insert(final double time, final InsertEvent event)
   {
      add(new Onset(time, event != null ? event.getValue() : 1.0, null));
      // A hand-placed onset settles the lane against later detections; without an event its weight
      // is 1.0.
      analyzed = true;
   }

   /** Adds the onset in time order. */
   public void add(final Onset onset)
   {
      // Scans back from the end, so equal times land after existing ones and sorted input appends
      // without shifting.
      int index = onsets.size();
      while (index > 0 && onsets.get(index - 1).getTime() > onset.getTime())
         index--;
      onsets.add(index, onset);
   }

   /** Adds an onset at the time, weighted by the spacing (by distance: how far it lies from the onset before it). */
   public void addOnset(final double time, final OnsetSpacing spacing)
   {
      double weight = 1.0;
      // The onsets are sorted, so the last match is the nearest one before. For example, 2.0 then
      // 2.25 gives 0.25; gaps over 1 s and no onset before both give 1.0.
      if (spacing == OnsetSpacing.BY_DISTANCE)
         for (final Onset before : onsets)
            if (before.getTime() <= time)
               weight = Math.min(1.0, Math.max(0.0, time - before.getTime()));
      add(new Onset(time, weight, null));
   }

   /** Replaces the onsets with those of an analysis. */
   public void loadOnsets(final OnsetFile file)
   {
      onsets.clear();
      for (int i = 0; i < file.getCount(); i++)
         add(new Onset(file.getTime(i), file.getWeight(i), null));
      // Loaded onsets settle the lane, so no later detection replaces them.
      analyzed = true;
   }

   public boolean isSorted()
   {
      for (int i = 1; i < onsets.size(); i++)
         if (onsets.get(i - 1).getTime() > onsets.get(i).getTime())
            return false;
      return true;
   }

   public boolean isDetecting()
   {
      return detecting;
   }

   public void setAnalyzed(final boolean analyzed)
   {
      this.analyzed = analyzed;
   }

   /**
    * Takes the onsets of the analysis of the file when it is done (the one running, else the one started next): on
    * the message bus (the document's thread), and tells the slice source (if any) of them; unless the lane was settled
    * meanwhile (analyzed, or edited by hand).
    */
   public void detect(final File file, final SampleAnalysis analysis, final Msg bus, final SliceSource sliceSource)
   {
      assert Checks.check(file != null && analysis != null && bus != null);
      // This is cleared in the callback even when the analysis found nothing.
      detecting = true;
      analysis.whenNextDone(() -> bus.post(() -> {
         detecting = false;
         final OnsetFile found = analysis.getOnsetFile();
         // This is checked when the result arrives, so edits made while the analysis ran win.
         if (found == null || analyzed)
            return;
         loadOnsets(found);
         if (sliceSource != null)
            sliceSource.onsetsDetected(this);
      }));
   }

   @Override
   public List<Double> eventTimes(final double from, final double to)
   {
      final List<Double> times = new ArrayList<>();
      // The range is from inclusive, to exclusive, and tested on the time before the offset.
      for (final Onset onset : onsets)
         if (onset.getTime() >= from && onset.getTime() < to)
            times.add(onset.getTime() + onset.getOffset());
      // Offsets can move onsets past each other, so the times are sorted again.
      times.sort(Comparator.naturalOrder());
      return times;
   }

   private final EventFactory factory;
   private final List<Onset> onsets = new ArrayList<>();
   /**
    * Volatile, so that writes from the bus callback are seen on other threads.
    */
   private volatile boolean detecting;
   private volatile boolean analyzed;
}
