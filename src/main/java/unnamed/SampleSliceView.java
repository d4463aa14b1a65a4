/*
 * Adapts a SlicedSampleResource2 to the slice editor's SliceView and SampleData interfaces by
 * forwarding reads and edits to the resource. Slice edits, moves of the start and end,
 * slice-to-key mapping and reanalysis each become one call on the resource, and the view keeps no
 * slice data itself. Its only state is the two DoubleProperty handles, refreshed from the resource
 * each time they are fetched, and the analysis handle. All listen and unlisten methods forward to
 * the resource's addListener and removeListener, so they differ only in name.
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.SpectralSeries;
import com.drarovan.ramona.core.DoubleProperty;

/**
 * The sliced sample that a slice editor shows: a view of a {@link SlicedSampleResource2}, whose edits it hands on to
 * the resource (each its own undo step there). Positions and times are seconds into the sample, as the resource keeps
 * its slices and the part it plays; listeners hear every change of the resource.
 */
public class SampleSliceView extends SliceView implements SampleData
{
   private final SlicedSampleResource2 resource;
   /**
    * The initial 0.0 and 1.0 hold only until the first fetch, since each getter overwrites its
    * handle from the resource.
    */
   private final DoubleProperty startHandle = new DoubleProperty(() -> 0, 0.0);
   private final DoubleProperty endHandle = new DoubleProperty(() -> 1, 1.0);
   /**
    * One handle per view; every call returns the same object.
    */
   private final SampleVoiceData.AnalysisHandle analysisHandle = new SampleVoiceData.AnalysisHandle();

   public SampleSliceView(final SlicedSampleResource2 resource)
   {
      // A null resource is caught only with assertions on; otherwise the first forwarded call
      // fails with a NullPointerException.
      assert Checks.check(resource != null);
      this.resource = resource;
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return resource.getContextAccess();
   }

   /** The editor edits the slices or one of their zone parameters: the mode of the playback state. */
   @Override
   protected PlaybackParam createPlaybackParam()
   {
      // A new SliceModeParam on each call.
      return new SliceModeParam();
   }

   @Override
   public StretchMode getStretchMode()
   {
      return StretchMode.RAW; // slices play their audio as it is
   }

   /** The handle that the editors of the view hold while they show its analysis. */
   @Override
   public SampleVoiceData.AnalysisHandle getAnalysisHandle()
   {
      return analysisHandle;
   }

   @Override
   public Source getResource()
   {
      // Builds a new Source on each call. Its methods ask the resource when they are called, so a
      // Source that is kept follows later changes of sample or analyzer.
      return new Source()
      {
         @Override
         public String getPath()
         {
            // No sample reference, or a reference without a file, gives a null path instead of
            // throwing.
            final SampleReference2 sample = resource.getSampleReference();
            final java.io.File file = sample == null ? null : sample.getFile();
            return file == null ? null : file.getPath();
         }

         @Override
         public SpectralSeries getSpectralSeries()
         {
            // Both analysis getters give null while the resource has no analyzer.
            final SampleAnalyzer analyzer = resource.getAnalyzer();
            return analyzer == null ? null : analyzer.getTone();
         }

         @Override
         public MaxSegmentTree getMaxTree()
         {
            final SampleAnalyzer analyzer = resource.getAnalyzer();
            return analyzer == null ? null : analyzer.getOnsets();
         }
      };
   }

   @Override
   public Selection getSelection()
   {
      // These change listeners go on the same resource list as the listen methods below.
      return new Selection()
      {
         @Override
         public void addChangeListener(final ChangeListener listener)
         {
            resource.addListener(listener);
         }

         @Override
         public void removeChangeListener(final ChangeListener listener)
         {
            resource.removeListener(listener);
         }
      };
   }

   // ---- slices

   @Override
   public List<Slice> getSlices()
   {
      return resource.getSlicePositions();
   }

   @Override
   public void addSlice(final double position)
   {
      // Adding, moving and removing all act on the resource's manual slices.
      resource.insertManualSlice(position);
   }

   @Override
   public void updateSlice(final Slice slice, final double position)
   {
      resource.moveManualSlice(slice, position);
   }

   @Override
   public void removeSlice(final Slice slice)
   {
      resource.removeManualSlice(slice);
   }

   @Override
   public void clearManualSlices()
   {
      resource.clearManualSlices();
   }

   @Override
   public void convertAllToManualSlices()
   {
      resource.convertAllSlicesToManual();
   }

   @Override
   public void clearZoneParameter1()
   {
      resource.clearZoneParameter1();
   }

   @Override
   public void clearZoneParameter2()
   {
      resource.clearZoneParameter2();
   }

   @Override
   public void clearZoneParameter3()
   {
      resource.clearZoneParameter3();
   }

   @Override
   public void clearAllZoneParameters()
   {
      resource.clearAllZoneParameters();
   }

   @Override
   public SlicingMode getSlicingMode()
   {
      return resource.getSlicingMode();
   }

   @Override
   public void reanalyze()
   {
      resource.refresh(true);
   }

   // ---- the part played

   @Override
   public void setSliceStart(final double position)
   {
      // The played part's bounds go straight to the resource's position setters; nothing here
      // keeps the start before the end.
      resource.setStartPosition(position);
   }

   @Override
   public void setSliceEnd(final double position)
   {
      resource.setEndPosition(position);
   }

   @Override
   public double getStartTime()
   {
      return resource.getStartPosition();
   }

   @Override
   public double getEndTime()
   {
      return resource.getEndPosition();
   }

   @Override
   public DoubleProperty getStartHandle()
   {
      // Refreshes the shared handle from the start position on each call, and between calls it
      // keeps the last value written. If the start moves from 0.5 to 0.8, the handle still reads
      // 0.5 until the next getStartHandle.
      startHandle.setDoubleValue(getStartTime());
      return startHandle;
   }

   @Override
   public DoubleProperty getEndHandle()
   {
      // Same refresh-on-fetch rule, from the end position.
      endHandle.setDoubleValue(getEndTime());
      return endHandle;
   }

   @Override
   public int getSelectionStart()
   {
      // The selection bounds are slice indices of the resource's active range, not times.
      return resource.getActiveSlicesStartIndex();
   }

   @Override
   public int getSelectionEnd()
   {
      return resource.getActiveSlicesEndIndex();
   }

   /** The index of the first selected slice, -1 when none is. */
   @Override
   public int getFocusedIndex()
   {
      // Scans in list order and returns the first selected index: selected flags false, true, true
      // give 1, and an empty list gives -1.
      final List<Slice> slices = getSlices();
      for (int i = 0; i < slices.size(); i++)
         if (slices.get(i).isSelected())
            return i;
      return -1;
   }

   @Override
   public double getFragmentStart()
   {
      // The fragment is the played part, so its bounds equal getStartTime and getEndTime.
      return getStartTime();
   }

   @Override
   public double getFragmentEnd()
   {
      return getEndTime();
   }

   // ---- assignment

   @Override
   public SliceAssignmentMode getAssignmentMode()
   {
      return resource.getAssignmentMode();
   }

   @Override
   public int getSliceKey(final Slice slice)
   {
      // Key, select value and velocity all come from the resource's mapping for the given slice.
      return resource.toNoteFor(slice);
   }

   @Override
   public int getSelectValue(final Slice slice)
   {
      return resource.toCoarse(slice);
   }

   @Override
   public int getVelocity(final Slice slice)
   {
      return resource.toVelocity(slice);
   }

   // ---- gain and grid

   @Override
   public double getGainValue()
   {
      // Treats the resource's gain as decibels and converts it to a linear factor, 10^(dB/20). 0
      // dB gives 1.0, -6 dB gives about 0.501, and +20 dB gives 10.0.
      return Math.pow(10.0, resource.getGain() / 20.0);
   }

   @Override
   public double getTempo()
   {
      return resource.getEffectiveBpm();
   }

   /** The note length that beat-division slicing cuts by (whole and half notes show a grid of quarters). */
   @Override
   public GridDivision getGridDivision()
   {
      // Matches grid divisions by enum name after replacing every EIGHTH in the rate's name with
      // EIGHT, so EIGHTH becomes EIGHT. A name that matches no division falls back to QUARTER.
      final String rate = resource.getSlicingRate().name().replace("EIGHTH", "EIGHT");
      for (final GridDivision division : GridDivision.values())
         if (division.name().equals(rate))
            return division;
      return GridDivision.QUARTER;
   }

   // ---- what the editor shows while a drag runs: the editor here shows no description

   @Override
   public void setDescription(final String text)
   {
   }

   /**
    * Ignored as well; there is no description state to clear.
    */
   @Override
   public void clearDescription()
   {
   }

   // ---- listeners: each hears every change of the resource

   @Override
   public void listenSlices(final EventCallback listener)
   {
      // Goes on the resource's single listener list, so the kind in a method's name does not
      // filter what the callback hears.
      resource.addListener(listener);
   }

   @Override
   public void unlistenSlices(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenSelection(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenSelection(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenGain(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenGain(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenTracks(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenTracks(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenPlayback(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenPlayback(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenWindow(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenWindow(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenMarkers(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenMarkers(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenBounds(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenBounds(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenTime(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenTime(final EventCallback listener)
   {
      resource.removeListener(listener);
   }

   @Override
   public void listenView(final EventCallback listener)
   {
      resource.addListener(listener);
   }

   @Override
   public void unlistenView(final EventCallback listener)
   {
      resource.removeListener(listener);
   }
}
