package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SpectralSeries;
import com.drarovan.ramona.core.DoubleProperty;

/**
 * A sliced sample as the slice editor sees and edits it: the audio it slices and its analysis, the slices (made by
 * the slicing mode or by hand) and the part of them that plays, how slices are assigned to keys, velocities or the
 * select knob, the start and end handles, the gain, the beat grid, a description shown while the user drags, and
 * listeners on each of these.
 */
public abstract class SliceView extends Sample
{
   protected SliceView()
   {
   }

   /** The audio file sliced and what the analysis found in it. */
   public interface Source
   {
      String getPath();

      SpectralSeries getSpectralSeries();

      MaxSegmentTree getMaxTree();
   }

   /** The slices that are selected (for the keys or modulation they share). */
   public interface Selection
   {
      void addChangeListener(ChangeListener listener);

      void removeChangeListener(ChangeListener listener);
   }

   public abstract Source getResource();

   public abstract Selection getSelection();

   // ---- slices

   /** The slices, in the order of their positions. */
   public abstract List<Slice> getSlices();

   /** Adds a slice by hand at the position (seconds). */
   public abstract void addSlice(double position);

   /** Moves the slice to the position (seconds). */
   public abstract void updateSlice(Slice slice, double position);

   public abstract void removeSlice(Slice slice);

   public abstract void clearManualSlices();

   /** Makes the slices found by the slicing mode slices set by hand. */
   public abstract void convertAllToManualSlices();

   public abstract void clearZoneParameter1();

   public abstract void clearZoneParameter2();

   public abstract void clearZoneParameter3();

   public abstract void clearAllZoneParameters();

   public abstract SlicingMode getSlicingMode();

   /** Analyses the audio again (onsets, pitch) and slices it anew. */
   public abstract void reanalyze();

   // ---- the part played

   /** Sets the start of the part played to the position (seconds). */
   public abstract void setSliceStart(double position);

   public abstract void setSliceEnd(double position);

   public abstract double getStartTime();

   public abstract double getEndTime();

   public abstract DoubleProperty getStartHandle();

   public abstract DoubleProperty getEndHandle();

   /** The index of the first slice played. */
   public abstract int getSelectionStart();

   public abstract int getSelectionEnd();

   public abstract int getFocusedIndex();

   /** The start and end (seconds) of the audio of the fragment shown. */
   public abstract double getFragmentStart();

   public abstract double getFragmentEnd();

   // ---- assignment

   public abstract SliceAssignmentMode getAssignmentMode();

   /** The key that plays the slice, or -1. */
   public abstract int getSliceKey(Slice slice);

   public abstract int getSelectValue(Slice slice);

   public abstract int getVelocity(Slice slice);

   // ---- gain and grid

   /** The gain (linear) the waveform is drawn with. */
   public abstract double getGainValue();

   public abstract double getTempo();

   public abstract GridDivision getGridDivision();

   // ---- what the editor shows while a drag runs

   public abstract void setDescription(String text);

   public abstract void clearDescription();

   // ---- listeners

   public abstract void listenSlices(EventCallback listener);

   public abstract void unlistenSlices(EventCallback listener);

   public abstract void listenSelection(EventCallback listener);

   public abstract void unlistenSelection(EventCallback listener);

   public abstract void listenGain(EventCallback listener);

   public abstract void unlistenGain(EventCallback listener);

   public abstract void listenTracks(EventCallback listener);

   public abstract void unlistenTracks(EventCallback listener);

   public abstract void listenPlayback(EventCallback listener);

   public abstract void unlistenPlayback(EventCallback listener);

   public abstract void listenWindow(EventCallback listener);

   public abstract void unlistenWindow(EventCallback listener);

   public abstract void listenMarkers(EventCallback listener);

   public abstract void unlistenMarkers(EventCallback listener);

   public abstract void listenBounds(EventCallback listener);

   public abstract void unlistenBounds(EventCallback listener);

   public abstract void listenTime(EventCallback listener);

   public abstract void unlistenTime(EventCallback listener);

   public abstract void listenView(EventCallback listener);

   public abstract void unlistenView(EventCallback listener);
}
