package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.RangeSink;
import com.drarovan.flt.document.core.master.SampleDisplay;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.UndoableObject;
import com.drarovan.ramona.serial.DocumentInput;

/**
 * A sampler resource that plays one sample cut into slices (class "sliced_sample_resource", described by
 * {@link SlicedSampleResource}; see {@link SlicedSampleResource2}): how the sample is sliced (mode, sensitivities,
 * count or note length, the part of the sample that is sliced), the slices and the positions the user edited, which
 * slices are active, and the metadata it exports with. Setters record an edit with the engine's change recorder; the
 * {@code update...} setters only assign and tell the member's listeners. Edits made from the user interface are
 * grouped into undo steps of the document ({@link #pushUndo}, {@link #commitChanges}). It exports as a multisample
 * file, a zone per slice, with layers by velocity.
 */
public abstract class AbstractSlicedSampleResource extends SamplerSlot
   implements com.drarovan.ramona.core.StructuredObject, ActionTarget
{
   private static final int ID_slicingStartKey = 15291;
   private static final int ID_activeSlicesStartIndex = 15745;
   private static final int ID_activeSlicesEndIndex = 15746;
   private static final int ID_slicingSplitCount = 15286;
   private static final int ID_maxParallelZones = 16836;
   private static final int ID_useSelectFade = 16827;
   private static final int ID_slicingOnsetSensitivity = 15285;
   private static final int ID_slicingPitchSegmentSensitivity = 17172;
   private static final int ID_slicingSampleStart = 15292;
   private static final int ID_slicingSampleEnd = 15293;
   private static final int ID_originalLoopStart = 17274;
   private static final int ID_originalLoopEnd = 17275;
   private static final int ID_originalLoopCrossfadeLength = 17276;
   private static final int ID_originalLoopMode = 17277;
   private static final int ID_originalLoopExitMode = 17278;
   private static final int ID_slicingMode = 15284;
   private static final int ID_slicingSplitRate = 15295;
   private static final int ID_sliceAssignmentMode = 15737;
   private static final int ID_slicingSliceDurationMode = 16061;
   private static final int ID_name = 15785;
   private static final int ID_category = 15786;
   private static final int ID_creator = 15787;
   private static final int ID_keywords = 15788;
   private static final int ID_description = 15789;
   private static final int ID_index = 14;
   private static final int ID_slices = 15273;
   private static final int ID_editedSlicePositions = 17328;
   private static final int ID_rootKey = 15738;
   private static final int ID_fineTune = 15739;
   private static final int ID_keytrack = 15736;
   private static final int ID_gainDb = 15280;
   private static final int ID_sliceAssignmentUpdated = 16900;

   byte slicingStartKey = 36;
   int activeSlicesStartIndex = 0;
   int activeSlicesEndIndex = 0;
   byte slicingSplitCount = 8;
   int maxParallelZones = 1;
   boolean useSelectFade = false;
   double slicingOnsetSensitivity = 1.0;
   double slicingPitchSegmentSensitivity = 1.0;
   double slicingSampleStart = 0.0;
   double slicingSampleEnd = 1.0;
   double originalLoopStart = 0.0;
   double originalLoopEnd = 0.0;
   double originalLoopCrossfadeLength = 0.0;
   LoopMode originalLoopMode = LoopMode.OFF;
   LoopExitMode originalLoopExitMode = LoopExitMode.OFF;
   SlicingMode slicingMode = SlicingMode.EQUAL_DIVISION;
   SplitRate slicingSplitRate = SplitRate.SIXTEENTH;
   SliceAssignmentMode sliceAssignmentMode = SliceAssignmentMode.KEY_CHROMATIC;
   SliceDuration slicingSliceDurationMode = SliceDuration.SLICE_END;
   String name = "";
   String category = "";
   String creator = "";
   String keywords = "";
   String description = "";

   /** The slices, in order of position. */
   List<Slice> slices = new ArrayList<>();
   /** The positions of computed slices that the user moved or removed (kept when slicing again). */
   List<EditedSlicePosition> editedSlicePositions = new ArrayList<>();
   /** Whether the sample loops as the slices play it, and where playing starts (seconds). */
   protected boolean looped;
   protected double startTime;

   private int undoDepth;
   private EventSink undoDocument;
   private boolean beatDivisionFlag;
   private boolean onsetsFlag;
   private boolean pitchFlag;
   private boolean enabled2 = true;

   protected AbstractSlicedSampleResource()
   {
   }

   private static SlicedSampleResource type()
   {
      return SlicedSampleResource.INSTANCE;
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return type();
   }

   /** The single-sample resource that holds the sample: this one. */
   public Sample getSampleHolder()
   {
      return this;
   }

   /** The layers by velocity, from the lowest; empty when the slices play at every velocity the slot plays. */
   public List<VelocityLayer> getVelocityLayers()
   {
      return List.of();
   }

   @Override
   protected void exportSample(final String filename)
   {
      exportMultisample(filename);
   }

   /** Writes the slices as the zones of a multisample file. */
   protected abstract void exportMultisample(String path);

   /** The action "save_sliced_sample": writes the resource to the file. */
   public void saveSlicedSample(final String fileName)
   {
      exportMultisample(fileName);
   }

   // ---- the sample

   /** Plays the sample of the analyzer. */
   protected void setSampleAnalyzer(final com.drarovan.flt.document.core.master.SampleAnalyzer analyzer)
   {
      setSample(analyzer);
   }

   /** The name of the sample file played (the sample reference's name). */
   public abstract String getSampleName();

   /** Tells a view which part of the sample the slices cover. */
   public abstract void onPositionsChanged(SampleDisplay display, RangeSink range);

   /** Called when the resource plays another sample. */
   public void onSampleChanged(final SampleReference2 sample)
   {
   }

   /** Called when the sample's audio is loaded. */
   public void onSampleLoaded()
   {
   }

   /** Reads the saved state of the resource. */
   public void restore(final DocumentInput input) throws InvalidDocumentException
   {
      read(input);
   }

   /** Called after an object joins the resource (a slice, an edited position). */
   protected void onChildAdded(final DocumentNode node)
   {
   }

   /** Called after an object leaves the resource. */
   protected void onChildRemoved(final DocumentNode node)
   {
   }

   /** The nearest ancestor (the device that plays the resource) of the type, or {@code null}. */
   public <T> T getDevice(final Class<T> type)
   {
      for (MetadataHolder o = getParent(); o != null; o = o.getParent())
      {
         if (type.isInstance(o))
            return type.cast(o);
      }
      return null;
   }

   /** The kind of resource, which its default state follows. */
   protected abstract ResourceType createDefaultState();

   /** Writes the resource's state for the key (a save, a copy, a conversion). */
   public abstract ComponentHost createComponent(ComponentKey key);

   // ---- root key, tuning, key tracking, gain (the sampler slot's), as members of the resource

   @Override
   protected void setRootKey(final int key)
   {
      recordChange(type().getRootKey(), this, key);
      updateRootKey(key);
   }

   public void updateRootKey(final int key)
   {
      final int old = getRootKey();
      if (old == key)
         return;
      set(key);
      fireMemberChanged(ID_rootKey, new ValueContext(this, type().getRootKey(), old, key));
   }

   /** Sets the root key while the resource is made (nothing to undo). */
   protected void setRootKeyValue(final int key)
   {
      updateRootKey(key);
   }

   public void addRootKeyListener(final ValueListener3 listener)
   {
      addMemberListener(ID_rootKey, listener);
   }

   public void removeRootKeyListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_rootKey, listener);
   }

   public double getFineTune()
   {
      return getTuning();
   }

   public void setFineTune(final double value)
   {
      setFinetune(value);
   }

   protected void setFinetune(final double finetune)
   {
      recordChange(type().getFineTune(), this, finetune);
      updateFineTune(finetune);
   }

   public void updateFineTune(final double value)
   {
      final double old = getTuning();
      if (old == value)
         return;
      setTuning(value);
      fireMemberChanged(ID_fineTune, new ValueContext(this, type().getFineTune(), old, value));
   }

   /** Sets the tuning while the resource is made (nothing to undo). */
   protected void setFinetuneValue(final double value)
   {
      updateFineTune(value);
   }

   public void addFineTuneListener(final ValueListener3 listener)
   {
      addMemberListener(ID_fineTune, listener);
   }

   public void removeFineTuneListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_fineTune, listener);
   }

   protected void setKeytrack(final double keytrack)
   {
      recordChange(type().getKeytrack(), this, keytrack);
      updateKeytrack(keytrack);
   }

   public void updateKeytrack(final double value)
   {
      final double old = getKeyTrack();
      if (old == value)
         return;
      setKeyTrack(value);
      fireMemberChanged(ID_keytrack, new ValueContext(this, type().getKeytrack(), old, value));
   }

   /** Sets the key tracking while the resource is made (nothing to undo). */
   protected void setKeytrackValue(final double value)
   {
      updateKeytrack(value);
   }

   public void addKeytrackListener(final ValueListener3 listener)
   {
      addMemberListener(ID_keytrack, listener);
   }

   public void removeKeytrackListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_keytrack, listener);
   }

   public double getGainDb()
   {
      return getGain();
   }

   protected void setGainDb(final double gainDb)
   {
      recordChange(type().getGainDb(), this, gainDb);
      updateGainDb(gainDb);
   }

   public void updateGainDb(final double value)
   {
      final double old = getGain();
      if (old == value)
         return;
      setMix(value);
      fireMemberChanged(ID_gainDb, new ValueContext(this, type().getGainDb(), old, value));
   }

   public void addGainDbListener(final ValueListener3 listener)
   {
      addMemberListener(ID_gainDb, listener);
   }

   public void removeGainDbListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_gainDb, listener);
   }

   @Override
   public List<String> getKeywords()
   {
      final List<String> result = new ArrayList<>();
      for (final String keyword : keywords.split("[,\\s]+"))
      {
         if (!keyword.isEmpty())
            result.add(keyword);
      }
      return result;
   }

   /** The keywords as a list (what the metadata of an exported file holds). */
   public List<String> getTags()
   {
      return getKeywords();
   }

   /** Whether the slices track the pitch of the sample: the resource uses the analysed root pitch. */
   @Override
   public boolean isPitchTracking()
   {
      return isUseAnalyzedRootF0();
   }

   @Override
   public void setPitchTracking(final boolean tracking)
   {
      setUseAnalyzedRootF0Internal(tracking);
   }

   /** Takes root key, tuning, key tracking and pitch tracking from the pitch settings of a file (none: unchanged). */
   @Override
   public void setPitchInfo(final PitchSettings2 pitch)
   {
      if (pitch == null)
         return;
      updateRootKey(pitch.getRootKey());
      updateFineTune(pitch.getTune());
      updateKeytrack(Math.max(0.0, Math.min(1.0, pitch.getGain())));
      setPitchTracking(pitch.isEnabled());
   }

   /** Takes the slicing settings of a file (none: unchanged). */
   @Override
   public void setSliceInfo(final SlicingSettings slicing)
   {
      super.setSliceInfo(slicing);
      if (slicing == null)
         return;
      updateSlicingMode(SlicingEnums.convert(slicing.getAlgorithm()));
      updateSlicingStartKey(slicing.getMinLength());
      updateSlicingSliceDurationMode(SlicingEnums.convert(slicing.getSensitivity()));
      updateSliceAssignmentMode(SlicingEnums.convert(slicing.getGranularity()));
      updateSlicingOnsetSensitivity(slicing.getThreshold());
      updateSlicingPitchSegmentSensitivity(slicing.getOffset());
      updateSlicingSplitCount(slicing.getDivision());
      updateSlicingSplitRate(SlicingEnums.convert(slicing.getFilter()));
   }

   /** Sets where playing starts (seconds) while the resource is made. */
   protected void setOffsetValue(final double seconds)
   {
      startTime = seconds;
   }

   /** Sets the number of equal slices while the resource is made. */
   protected void setDivisionValue(final int count)
   {
      updateSlicingSplitCount(count);
   }

   /** Sets whether the sample loops as the slices play it. */
   protected void setLoop(final boolean loop)
   {
      looped = loop;
   }

   /** The member "index" that resources inherit (kept in the object's store). */
   public int getIndex()
   {
      return getStoredValue(ID_index) instanceof Number n ? n.intValue() : 0;
   }

   // ---- the active slices

   /** Sets the first and the last active slice. */
   protected void setSliceRange(final int start, final int end)
   {
      setSliceStart(start);
      setSliceEnd(end);
   }

   // ---- the slices

   /** All slices, in order of position. */
   public List<Slice> getSlicePositions()
   {
      return Collections.unmodifiableList(slices);
   }

   /** The slices that notes play. */
   public List getSlices()
   {
      return getSlicePositions();
   }

   /** The slices as segments of the sample (position, length, whether placed by hand, zone parameters). */
   public List<SliceSegment> getSliceSegments()
   {
      final List<SliceSegment> result = new ArrayList<>(slices.size());
      for (final Slice slice : slices)
         result.add(SliceSegment.fromSlice(slice));
      return result;
   }

   public int getSliceCount()
   {
      return slices.size();
   }

   public Slice getSlice(final int index)
   {
      return slices.get(index);
   }

   public int indexOfSlice(final Slice slice)
   {
      return slices.indexOf(slice);
   }

   public int indexOf(final Slice slice)
   {
      return indexOfSlice(slice);
   }

   /** The index of the slice the key mapping names (-1: not a slice of this resource). */
   public int indexOfPer(final SliceHandle handle)
   {
      return handle instanceof Slice slice ? indexOfSlice(slice) : -1;
   }

   public void addSlice(final Slice slice)
   {
      addSlice(slice, slices.size());
   }

   public void addSlice(final Slice slice, final int index)
   {
      insertSlice(slice, index);
   }

   /** Inserts the slice at the index; the change is recorded and the slices' listeners hear it. */
   public void insertSlice(final Slice slice, final int index)
   {
      insertSlice(slice, index, true);
   }

   public void insertSlice(final Slice slice, final int index, final boolean record)
   {
      assert Checks.check(slice != null && index >= 0 && index <= slices.size());
      if (record)
         notifyInserting(type().getSlices(), this, slice, index);
      slices.add(index, slice);
      slice.setParent(this, type().getSlices());
      registerChild(slice);
      fireInserted(ID_slices, type().getSlices(), index);
      onChildAdded(slice);
   }

   /** Removes the slice; recorded when asked (a removal the user can undo). */
   public void deleteSlice(final Slice slice, final boolean record)
   {
      final int index = slices.indexOf(slice);
      if (index < 0)
         return;
      if (record)
         notifyRemoving(type().getSlices(), this, slice, index, false);
      fireRemoved(ID_slices, type().getSlices(), index);
      slices.remove(index);
      slice.setParent(null, null);
      onChildRemoved(slice);
   }

   public void clearSlices()
   {
      while (!slices.isEmpty())
         deleteSlice(slices.getLast(), true);
   }

   public void addSlicesListener(final ListObserver observer)
   {
      getChildChangeSupport(ID_slices, true).addListener(this, observer);
   }

   public void removeSlicesListener(final ListObserver observer)
   {
      final ChildChangeSupport support = getChildChangeSupport(ID_slices, false);
      if (support != null)
         support.removeListener(this, observer);
   }

   // ---- the positions the user edited

   public List<EditedPositionsValue> getEditedPositions()
   {
      return Collections.unmodifiableList(editedSlicePositions);
   }

   public List<EditedSlicePosition> getEditedSlicePositions()
   {
      return Collections.unmodifiableList(editedSlicePositions);
   }

   public int getEditedSlicePositionCount()
   {
      return editedSlicePositions.size();
   }

   public EditedSlicePosition getEditedSlicePosition(final int index)
   {
      return editedSlicePositions.get(index);
   }

   public int indexOfEditedSlicePosition(final EditedPositionsValue position)
   {
      return editedSlicePositions.indexOf(position);
   }

   public void addSlicePosition(final EditedSlicePosition position)
   {
      addEditedSlicePosition(position, editedSlicePositions.size());
   }

   public void addEditedSlicePosition(final EditedSlicePosition position, final int index)
   {
      insertEditedSlicePosition(position, index, true);
   }

   public void insertEditedSlicePosition(final EditedSlicePosition position, final int index, final boolean record)
   {
      assert Checks.check(position != null && index >= 0 && index <= editedSlicePositions.size());
      if (record)
         notifyInserting(type().getEditedSlicePositions(), this, position, index);
      editedSlicePositions.add(index, position);
      position.setParent(this, type().getEditedSlicePositions());
      registerChild(position);
      fireInserted(ID_editedSlicePositions, type().getEditedSlicePositions(), index);
      onChildAdded(position);
   }

   public void clearEditedSlicePositions()
   {
      if (editedSlicePositions.isEmpty())
         return;
      notifyClearing(type().getEditedSlicePositions(), this);
      final ChildChangeSupport support = getChildChangeSupport(ID_editedSlicePositions, false);
      if (support != null)
         support.fireRemoved(type().getEditedSlicePositions().getReferenceList(this), 0, editedSlicePositions.size());
      for (final EditedSlicePosition position : editedSlicePositions)
         position.setParent(null, null);
      editedSlicePositions.clear();
   }

   public void addEditedSlicePositionsListener(final ListObserver observer)
   {
      getChildChangeSupport(ID_editedSlicePositions, true).addListener(this, observer);
   }

   public void removeEditedSlicePositionsListener(final ListObserver observer)
   {
      final ChildChangeSupport support = getChildChangeSupport(ID_editedSlicePositions, false);
      if (support != null)
         support.removeListener(this, observer);
   }

   private void fireInserted(final int id, final ObjectListParameter list, final int index)
   {
      final ChildChangeSupport support = getChildChangeSupport(id, false);
      if (support != null)
         support.fireInserted(list.getReferenceList(this), index, 1);
   }

   private void fireRemoved(final int id, final ObjectListParameter list, final int index)
   {
      final ChildChangeSupport support = getChildChangeSupport(id, false);
      if (support != null)
         support.fireRemoved(list.getReferenceList(this), index, 1);
   }

   // ---- slicing

   /** Slices again (by the slicing mode) and updates the slices' settings; the analysis is run again when asked. */
   public abstract void refresh(boolean reanalyze);

   /** The action of the resource that slices again. */
   public void refresh()
   {
      refreshWhenReady();
   }

   /** Whether the data the slicing mode needs is there (the onsets or the pitch curve of the sample's analysis). */
   private boolean hasSlicingData()
   {
      final com.drarovan.flt.document.core.master.SampleAnalyzer analyzer = getAnalyzer();
      return switch (getSlicingMode())
      {
         case ONSETS -> analyzer != null && analyzer.getOnsets() != null;
         case PITCH -> analyzer != null && analyzer.getTone() != null;
         default -> true;
      };
   }

   /** Slices again when the data the slicing mode needs is there, else asks for the analysis. */
   private void refreshWhenReady()
   {
      if (hasSlicingData())
         refresh(false);
      else
         refreshAnalysis();
   }

   /** The action "create_automatic_splits": slices again, forgetting the edited positions when asked. */
   public void createAutomaticSplits(final boolean removeEditedSlices)
   {
      pushUndo(Localizer.translate("sliced_sample_resource.operations.create_automatic_splits"));
      if (removeEditedSlices)
         clearEditedSlicePositions();
      refreshWhenReady();
      commitChanges();
   }

   /** Asks for the analyses that the slicing mode needs; the slices follow when they are done. */
   protected void refreshAnalysis()
   {
      switch (getSlicingMode())
      {
         case ONSETS -> setEnsureAnalyzedOnsetsAvailable(true);
         case PITCH -> setEnsureAnalyzedRootF0Available(true);
         case BEAT_DIVISION -> setEnsureAnalyzedBpmAvailable(true);
         default -> { }
      }
      reanalyzeSample();
   }

   /** Asks for the onsets of the sample when the slicing follows them. */
   protected void refreshOnsets()
   {
      if (getSlicingMode() == SlicingMode.ONSETS && !isAnalyzedOnsetsAvailable())
         setEnsureAnalyzedOnsetsAvailableInternal(true);
   }

   /** Asks for the tempo of the sample when the slicing follows beats. */
   protected void refreshBeats()
   {
      if (getSlicingMode() == SlicingMode.BEAT_DIVISION && isUseAnalyzedBpm() && !isAnalyzedBpmAvailable())
         setEnsureAnalyzedBpmAvailableInternal(true);
   }

   /** Gives every slice the playback settings of the resource. */
   protected abstract void refreshSliceParams();

   /** The action "apply_global_parameters_to_slices". */
   public void applyGlobalParametersToSlices()
   {
      pushUndo(Localizer.translate("sliced_sample_resource.operations.apply_global_parameters_to_slices"));
      refreshSliceParams();
      commitChanges();
   }

   /** Updates the slices' settings from the resource and tells the views that the assignment changed. */
   protected void refreshSettings2()
   {
      refreshSliceParams();
      fireMemberChanged(ID_sliceAssignmentUpdated, new SliceAssignmentUpdatedEvent(this));
   }

   /** The onsets found come to the slicing: the sample is sliced again when its mode follows them. */
   @Override
   public void notifyOnsetsChanged(final com.drarovan.flt.document.core.master.SampleAnalyzer analyzer)
   {
      super.notifyOnsetsChanged(analyzer);
      if (getSlicingMode() == SlicingMode.ONSETS && analyzer.hasOnsets())
         refresh(false);
   }

   /** Slices the sample again after it changed or was loaded. */
   protected void updateSliceRangeAll()
   {
      refreshWhenReady();
   }

   /** Whether all slices of the resource may sound at once (select-knob assignment plays one voice per slice). */
   protected boolean refreshVoices()
   {
      return enabled2 && !slices.isEmpty();
   }

   /**
    * Slices again when the data the slicing mode needs is there; else a slicing that waits for an analysis
    * ({@code false}) asks for it (a computed one, {@code true}, has asked with its mode flag).
    */
   protected void setSlicingFlag(final boolean computed)
   {
      if (hasSlicingData())
         refresh(false);
      else if (!computed)
         refreshAnalysis();
   }

   /** Slices again and closes the undo step that the change of slicing mode opened. */
   protected void scheduleRefresh()
   {
      if (hasSlicingData())
         refresh(false);
      commitChanges();
   }

   public boolean getBeatDivisionFlag()
   {
      return beatDivisionFlag;
   }

   /** Whether the slicing waits for the tempo analysis (beat division); tells {@link #onBeatDivisionChanged}. */
   protected void setBeatDivisionFlag(final boolean value)
   {
      if (beatDivisionFlag == value)
         return;
      beatDivisionFlag = value;
      onBeatDivisionChanged(value);
   }

   public boolean getOnsetsFlag()
   {
      return onsetsFlag;
   }

   protected void setOnsetsFlag(final boolean value)
   {
      if (onsetsFlag == value)
         return;
      onsetsFlag = value;
      onOnsetsChanged(value);
   }

   public boolean getPitchFlag()
   {
      return pitchFlag;
   }

   protected void setPitchFlag(final boolean value)
   {
      if (pitchFlag == value)
         return;
      pitchFlag = value;
      onPitchChanged(value);
   }

   /** The tempo analysis is wanted (or not) for the slicing. */
   protected void onBeatDivisionChanged(final boolean value)
   {
      setEnsureAnalyzedBpmAvailableInternal(value);
   }

   /** The onset analysis is wanted (or not) for the slicing. */
   protected void onOnsetsChanged(final boolean value)
   {
      setEnsureAnalyzedOnsetsAvailableInternal(value);
   }

   /** The pitch analysis is wanted (or not) for the slicing. */
   protected void onPitchChanged(final boolean value)
   {
      setEnsureAnalyzedRootF0AvailableInternal(value);
   }

   /** Whether the resource plays (a disabled one sounds no voice). */
   protected void setEnabled2(final boolean enabled)
   {
      enabled2 = enabled;
   }

   // ---- slice editing (the actions of the resource)

   /** The action "insert_manual_slice": a slice the user places at the time (seconds). */
   protected abstract void insertManualSlice(double position);

   /** The action "remove_manual_slice". */
   public void removeManualSlice(final Slice slice)
   {
      removeSlice(slice);
   }

   protected abstract void removeSlice(Slice slice);

   /** The action "move_manual_slice": moves the slice to the time (seconds). */
   public void moveManualSlice(final Slice slice, final double position)
   {
      moveSlice(slice, position);
   }

   protected abstract void moveSlice(Slice slice, double position);

   /** The action "begin_long_changes": the edits until {@link #endLongChanges()} are one undo step. */
   public void beginLongChanges(final String name)
   {
      beginEdit(name);
   }

   /** The action "end_long_changes". */
   public void endLongChanges()
   {
      endEdit();
   }

   protected abstract void beginEdit(String label);

   protected abstract void endEdit();

   public abstract void convertAllSlicesToManual();

   public abstract void clearManualSlices();

   public abstract void clearAllZoneParameters();

   public abstract void clearZoneParameter1();

   public abstract void clearZoneParameter2();

   public abstract void clearZoneParameter3();

   // ---- the event "slice_assignment_updated"

   /** Tells the listeners of "slice_assignment_updated" (the slices' keys, velocities or select values changed). */
   public void setSliceAssignmentUpdatedEvent(final SliceAssignmentUpdatedEvent event)
   {
      fireMemberChanged(ID_sliceAssignmentUpdated, event);
   }

   public void addSliceAssignmentUpdatedListener(final ValueListener3 listener)
   {
      addMemberListener(ID_sliceAssignmentUpdated, listener);
   }

   public void removeSliceAssignmentUpdatedListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_sliceAssignmentUpdated, listener);
   }

   // ---- undo steps of the document

   private EventSink findDocument()
   {
      final Engine engine = getEngine();
      return engine != null && engine.getDocument() instanceof EventSink document ? document : null;
   }

   /** Opens an undo step of the document for an edit of the resource (closed by {@link #commitChanges()}). */
   protected void pushUndo(final String label, final UndoableObject... objects)
   {
      if (undoDepth++ == 0)
      {
         undoDocument = findDocument();
         if (undoDocument != null)
            undoDocument.beginUndoStep(label);
      }
   }

   /** Opens an undo step that a later refresh of the slices closes. */
   protected void pushUndoGroup(final String label)
   {
      pushUndo(label);
   }

   /** Closes the undo step that {@link #pushUndo} opened. */
   protected void commitChanges()
   {
      if (undoDepth == 0)
         return;
      if (--undoDepth == 0 && undoDocument != null)
      {
         final EventSink document = undoDocument;
         undoDocument = null;
         document.endUndoStep();
      }
   }

   /** Opens an undo step that lasts over many edits (a drag). */
   protected void beginUndoableEdit(final String label, final boolean group)
   {
      pushUndo(label);
   }

   protected void endUndoableEdit(final boolean group)
   {
      commitChanges();
   }

   // ---- slicingStartKey

   public int getSlicingStartKey()
   {
      return slicingStartKey;
   }

   public int getStartKey()
   {
      return getSlicingStartKey();
   }

   public void setSlicingStartKey(final int value)
   {
      setStartKey(value);
   }

   protected void setStartKey(final int value)
   {
      recordChange(type().getSlicingStartKey(), this, value);
      updateSlicingStartKey(value);
   }

   public void updateSlicingStartKey(final int value)
   {
      final int old = slicingStartKey;
      if (old == value)
         return;
      slicingStartKey = (byte) value;
      fireMemberChanged(ID_slicingStartKey, new ValueContext(this, type().getSlicingStartKey(), old, value));
   }

   public void addSlicingStartKeyListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingStartKey, listener);
   }

   public void removeSlicingStartKeyListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingStartKey, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setStartKeyValue(final byte value)
   {
      updateSlicingStartKey(value);
   }

   // ---- activeSlicesStartIndex

   public int getActiveSlicesStartIndex()
   {
      return activeSlicesStartIndex;
   }

   public int getStartSlice()
   {
      return getActiveSlicesStartIndex();
   }

   public void setActiveSlicesStartIndex(final int value)
   {
      setSliceStart(value);
   }

   protected void setSliceStart(final int value)
   {
      recordChange(type().getActiveSlicesStartIndex(), this, value);
      updateActiveSlicesStartIndex(value);
   }

   public void updateActiveSlicesStartIndex(final int value)
   {
      final int old = activeSlicesStartIndex;
      if (old == value)
         return;
      activeSlicesStartIndex = value;
      fireMemberChanged(ID_activeSlicesStartIndex, new ValueContext(this, type().getActiveSlicesStartIndex(), old, value));
   }

   public void addActiveSlicesStartIndexListener(final ValueListener3 listener)
   {
      addMemberListener(ID_activeSlicesStartIndex, listener);
   }

   public void removeActiveSlicesStartIndexListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_activeSlicesStartIndex, listener);
   }

   // ---- activeSlicesEndIndex

   public int getActiveSlicesEndIndex()
   {
      return activeSlicesEndIndex;
   }

   public int getEndSlice()
   {
      return getActiveSlicesEndIndex();
   }

   public void setActiveSlicesEndIndex(final int value)
   {
      setSliceEnd(value);
   }

   protected void setSliceEnd(final int value)
   {
      recordChange(type().getActiveSlicesEndIndex(), this, value);
      updateActiveSlicesEndIndex(value);
   }

   public void updateActiveSlicesEndIndex(final int value)
   {
      final int old = activeSlicesEndIndex;
      if (old == value)
         return;
      activeSlicesEndIndex = value;
      fireMemberChanged(ID_activeSlicesEndIndex, new ValueContext(this, type().getActiveSlicesEndIndex(), old, value));
   }

   public void addActiveSlicesEndIndexListener(final ValueListener3 listener)
   {
      addMemberListener(ID_activeSlicesEndIndex, listener);
   }

   public void removeActiveSlicesEndIndexListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_activeSlicesEndIndex, listener);
   }

   // ---- slicingSplitCount

   public int getSlicingSplitCount()
   {
      return slicingSplitCount;
   }

   public int getSlicingCount()
   {
      return getSlicingSplitCount();
   }

   public void setSlicingSplitCount(final int value)
   {
      setSlicingCount(value);
   }

   protected void setSlicingCount(final int value)
   {
      recordChange(type().getSlicingSplitCount(), this, value);
      updateSlicingSplitCount(value);
   }

   public void updateSlicingSplitCount(final int value)
   {
      final int old = slicingSplitCount;
      if (old == value)
         return;
      slicingSplitCount = (byte) value;
      fireMemberChanged(ID_slicingSplitCount, new ValueContext(this, type().getSlicingSplitCount(), old, value));
   }

   public void addSlicingSplitCountListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingSplitCount, listener);
   }

   public void removeSlicingSplitCountListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingSplitCount, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setSlicingCountValue(final byte value)
   {
      updateSlicingSplitCount(value);
   }

   // ---- maxParallelZones

   public int getMaxParallelZones()
   {
      return maxParallelZones;
   }

   public void setMaxParallelZones(final int value)
   {
      setVoiceLimit(value);
   }

   protected void setVoiceLimit(final int value)
   {
      recordChange(type().getMaxParallelZones(), this, value);
      updateMaxParallelZones(value);
   }

   public void updateMaxParallelZones(final int value)
   {
      final int old = maxParallelZones;
      if (old == value)
         return;
      maxParallelZones = value;
      fireMemberChanged(ID_maxParallelZones, new ValueContext(this, type().getMaxParallelZones(), old, value));
   }

   public void addMaxParallelZonesListener(final ValueListener3 listener)
   {
      addMemberListener(ID_maxParallelZones, listener);
   }

   public void removeMaxParallelZonesListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_maxParallelZones, listener);
   }

   // ---- useSelectFade

   public boolean isUseSelectFade()
   {
      return useSelectFade;
   }

   public void setUseSelectFade(final boolean value)
   {
      recordChange(type().getUseSelectFade(), this, value);
      updateUseSelectFade(value);
   }

   public void updateUseSelectFade(final boolean value)
   {
      final boolean old = useSelectFade;
      if (old == value)
         return;
      useSelectFade = value;
      fireMemberChanged(ID_useSelectFade, new ValueContext(this, type().getUseSelectFade(), old, value));
   }

   public void addUseSelectFadeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_useSelectFade, listener);
   }

   public void removeUseSelectFadeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_useSelectFade, listener);
   }

   // ---- slicingOnsetSensitivity

   public double getSlicingOnsetSensitivity()
   {
      return slicingOnsetSensitivity;
   }

   public double getOnsetSensitivity()
   {
      return getSlicingOnsetSensitivity();
   }

   public void setSlicingOnsetSensitivity(final double value)
   {
      setOnsetSensitivity(value);
   }

   protected void setOnsetSensitivity(final double value)
   {
      recordChange(type().getSlicingOnsetSensitivity(), this, value);
      updateSlicingOnsetSensitivity(value);
   }

   public void updateSlicingOnsetSensitivity(final double value)
   {
      final double old = slicingOnsetSensitivity;
      if (old == value)
         return;
      slicingOnsetSensitivity = value;
      fireMemberChanged(ID_slicingOnsetSensitivity, new ValueContext(this, type().getSlicingOnsetSensitivity(), old, value));
   }

   public void addSlicingOnsetSensitivityListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingOnsetSensitivity, listener);
   }

   public void removeSlicingOnsetSensitivityListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingOnsetSensitivity, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setOnsetSensitivityValue(final double value)
   {
      updateSlicingOnsetSensitivity(value);
   }

   // ---- slicingPitchSegmentSensitivity

   public double getSlicingPitchSegmentSensitivity()
   {
      return slicingPitchSegmentSensitivity;
   }

   public double getPitchSensitivity()
   {
      return getSlicingPitchSegmentSensitivity();
   }

   public void setSlicingPitchSegmentSensitivity(final double value)
   {
      setSensitivity(value);
   }

   protected void setSensitivity(final double value)
   {
      recordChange(type().getSlicingPitchSegmentSensitivity(), this, value);
      updateSlicingPitchSegmentSensitivity(value);
   }

   public void updateSlicingPitchSegmentSensitivity(final double value)
   {
      final double old = slicingPitchSegmentSensitivity;
      if (old == value)
         return;
      slicingPitchSegmentSensitivity = value;
      fireMemberChanged(ID_slicingPitchSegmentSensitivity, new ValueContext(this, type().getSlicingPitchSegmentSensitivity(), old, value));
   }

   public void addSlicingPitchSegmentSensitivityListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingPitchSegmentSensitivity, listener);
   }

   public void removeSlicingPitchSegmentSensitivityListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingPitchSegmentSensitivity, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setPitchSensitivityValue(final double value)
   {
      updateSlicingPitchSegmentSensitivity(value);
   }

   // ---- slicingSampleStart

   public double getSlicingSampleStart()
   {
      return slicingSampleStart;
   }

   public double getStartPosition()
   {
      return getSlicingSampleStart();
   }

   public void setSlicingSampleStart(final double value)
   {
      setStartPosition(value);
   }

   protected void setStartPosition(final double value)
   {
      recordChange(type().getSlicingSampleStart(), this, value);
      updateSlicingSampleStart(value);
   }

   public void updateSlicingSampleStart(final double value)
   {
      final double old = slicingSampleStart;
      if (old == value)
         return;
      slicingSampleStart = value;
      fireMemberChanged(ID_slicingSampleStart, new ValueContext(this, type().getSlicingSampleStart(), old, value));
   }

   public void addSlicingSampleStartListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingSampleStart, listener);
   }

   public void removeSlicingSampleStartListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingSampleStart, listener);
   }

   // ---- slicingSampleEnd

   public double getSlicingSampleEnd()
   {
      return slicingSampleEnd;
   }

   public double getEndPosition()
   {
      return getSlicingSampleEnd();
   }

   public void setSlicingSampleEnd(final double value)
   {
      setEndPosition(value);
   }

   protected void setEndPosition(final double value)
   {
      recordChange(type().getSlicingSampleEnd(), this, value);
      updateSlicingSampleEnd(value);
   }

   public void updateSlicingSampleEnd(final double value)
   {
      final double old = slicingSampleEnd;
      if (old == value)
         return;
      slicingSampleEnd = value;
      fireMemberChanged(ID_slicingSampleEnd, new ValueContext(this, type().getSlicingSampleEnd(), old, value));
   }

   public void addSlicingSampleEndListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingSampleEnd, listener);
   }

   public void removeSlicingSampleEndListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingSampleEnd, listener);
   }

   // ---- originalLoopStart

   public double getOriginalLoopStart()
   {
      return originalLoopStart;
   }

   public void setOriginalLoopStart(final double value)
   {
      recordChange(type().getOriginalLoopStart(), this, value);
      updateOriginalLoopStart(value);
   }

   public void updateOriginalLoopStart(final double value)
   {
      final double old = originalLoopStart;
      if (old == value)
         return;
      originalLoopStart = value;
      fireMemberChanged(ID_originalLoopStart, new ValueContext(this, type().getOriginalLoopStart(), old, value));
   }

   public void addOriginalLoopStartListener(final ValueListener3 listener)
   {
      addMemberListener(ID_originalLoopStart, listener);
   }

   public void removeOriginalLoopStartListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_originalLoopStart, listener);
   }

   // ---- originalLoopEnd

   public double getOriginalLoopEnd()
   {
      return originalLoopEnd;
   }

   public void setOriginalLoopEnd(final double value)
   {
      recordChange(type().getOriginalLoopEnd(), this, value);
      updateOriginalLoopEnd(value);
   }

   public void updateOriginalLoopEnd(final double value)
   {
      final double old = originalLoopEnd;
      if (old == value)
         return;
      originalLoopEnd = value;
      fireMemberChanged(ID_originalLoopEnd, new ValueContext(this, type().getOriginalLoopEnd(), old, value));
   }

   public void addOriginalLoopEndListener(final ValueListener3 listener)
   {
      addMemberListener(ID_originalLoopEnd, listener);
   }

   public void removeOriginalLoopEndListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_originalLoopEnd, listener);
   }

   // ---- originalLoopCrossfadeLength

   public double getOriginalLoopCrossfadeLength()
   {
      return originalLoopCrossfadeLength;
   }

   public void setOriginalLoopCrossfadeLength(final double value)
   {
      recordChange(type().getOriginalLoopCrossfadeLength(), this, value);
      updateOriginalLoopCrossfadeLength(value);
   }

   public void updateOriginalLoopCrossfadeLength(final double value)
   {
      final double old = originalLoopCrossfadeLength;
      if (old == value)
         return;
      originalLoopCrossfadeLength = value;
      fireMemberChanged(ID_originalLoopCrossfadeLength, new ValueContext(this, type().getOriginalLoopCrossfadeLength(), old, value));
   }

   public void addOriginalLoopCrossfadeLengthListener(final ValueListener3 listener)
   {
      addMemberListener(ID_originalLoopCrossfadeLength, listener);
   }

   public void removeOriginalLoopCrossfadeLengthListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_originalLoopCrossfadeLength, listener);
   }

   // ---- originalLoopMode

   public LoopMode getOriginalLoopMode()
   {
      return originalLoopMode;
   }

   public void setOriginalLoopMode(final LoopMode value)
   {
      recordChange(type().getOriginalLoopMode(), this, value);
      updateOriginalLoopMode(value);
   }

   public void updateOriginalLoopMode(final LoopMode value)
   {
      final LoopMode old = originalLoopMode;
      if (old == value)
         return;
      originalLoopMode = value;
      fireMemberChanged(ID_originalLoopMode, new ValueContext(this, type().getOriginalLoopMode(), old, value));
   }

   public void addOriginalLoopModeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_originalLoopMode, listener);
   }

   public void removeOriginalLoopModeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_originalLoopMode, listener);
   }

   // ---- originalLoopExitMode

   public LoopExitMode getOriginalLoopExitMode()
   {
      return originalLoopExitMode;
   }

   public void setOriginalLoopExitMode(final LoopExitMode value)
   {
      recordChange(type().getOriginalLoopExitMode(), this, value);
      updateOriginalLoopExitMode(value);
   }

   public void updateOriginalLoopExitMode(final LoopExitMode value)
   {
      final LoopExitMode old = originalLoopExitMode;
      if (old == value)
         return;
      originalLoopExitMode = value;
      fireMemberChanged(ID_originalLoopExitMode, new ValueContext(this, type().getOriginalLoopExitMode(), old, value));
   }

   public void addOriginalLoopExitModeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_originalLoopExitMode, listener);
   }

   public void removeOriginalLoopExitModeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_originalLoopExitMode, listener);
   }

   // ---- slicingMode

   public SlicingMode getSlicingMode()
   {
      return slicingMode;
   }

   protected void setSlicingMode(final SlicingMode value)
   {
      recordChange(type().getSlicingMode(), this, value);
      updateSlicingMode(value);
   }

   public void updateSlicingMode(final SlicingMode value)
   {
      final SlicingMode old = slicingMode;
      if (old == value)
         return;
      slicingMode = value;
      fireMemberChanged(ID_slicingMode, new ValueContext(this, type().getSlicingMode(), old, value));
   }

   public void addSlicingModeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingMode, listener);
   }

   public void removeSlicingModeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingMode, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void selectSlicingMode(final SlicingMode value)
   {
      updateSlicingMode(value);
   }

   // ---- slicingSplitRate

   public SplitRate getSlicingSplitRate()
   {
      return slicingSplitRate;
   }

   public SplitRate getSlicingRate()
   {
      return getSlicingSplitRate();
   }

   public void setSlicingSplitRate(final SplitRate value)
   {
      setSlicingRate(value);
   }

   protected void setSlicingRate(final SplitRate value)
   {
      recordChange(type().getSlicingSplitRate(), this, value);
      updateSlicingSplitRate(value);
   }

   public void updateSlicingSplitRate(final SplitRate value)
   {
      final SplitRate old = slicingSplitRate;
      if (old == value)
         return;
      slicingSplitRate = value;
      fireMemberChanged(ID_slicingSplitRate, new ValueContext(this, type().getSlicingSplitRate(), old, value));
   }

   public void addSlicingSplitRateListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingSplitRate, listener);
   }

   public void removeSlicingSplitRateListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingSplitRate, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setSlicingRateValue(final SplitRate value)
   {
      updateSlicingSplitRate(value);
   }

   // ---- sliceAssignmentMode

   public SliceAssignmentMode getSliceAssignmentMode()
   {
      return sliceAssignmentMode;
   }

   public SliceAssignmentMode getAssignmentMode()
   {
      return getSliceAssignmentMode();
   }

   public void setSliceAssignmentMode(final SliceAssignmentMode value)
   {
      setAssignmentMode(value);
   }

   protected void setAssignmentMode(final SliceAssignmentMode value)
   {
      recordChange(type().getSliceAssignmentMode(), this, value);
      updateSliceAssignmentMode(value);
   }

   public void updateSliceAssignmentMode(final SliceAssignmentMode value)
   {
      final SliceAssignmentMode old = sliceAssignmentMode;
      if (old == value)
         return;
      sliceAssignmentMode = value;
      fireMemberChanged(ID_sliceAssignmentMode, new ValueContext(this, type().getSliceAssignmentMode(), old, value));
   }

   public void addSliceAssignmentModeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_sliceAssignmentMode, listener);
   }

   public void removeSliceAssignmentModeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_sliceAssignmentMode, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setAssignmentModeValue(final SliceAssignmentMode value)
   {
      updateSliceAssignmentMode(value);
   }

   // ---- slicingSliceDurationMode

   public SliceDuration getSlicingSliceDurationMode()
   {
      return slicingSliceDurationMode;
   }

   public SliceDuration getDurationMode()
   {
      return getSlicingSliceDurationMode();
   }

   public void setSlicingSliceDurationMode(final SliceDuration value)
   {
      setDurationMode(value);
   }

   protected void setDurationMode(final SliceDuration value)
   {
      recordChange(type().getSlicingSliceDurationMode(), this, value);
      updateSlicingSliceDurationMode(value);
   }

   public void updateSlicingSliceDurationMode(final SliceDuration value)
   {
      final SliceDuration old = slicingSliceDurationMode;
      if (old == value)
         return;
      slicingSliceDurationMode = value;
      fireMemberChanged(ID_slicingSliceDurationMode, new ValueContext(this, type().getSlicingSliceDurationMode(), old, value));
   }

   public void addSlicingSliceDurationModeListener(final ValueListener3 listener)
   {
      addMemberListener(ID_slicingSliceDurationMode, listener);
   }

   public void removeSlicingSliceDurationModeListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_slicingSliceDurationMode, listener);
   }

   /** Sets the value while the resource is made (nothing to undo). */
   protected void setDurationModeValue(final SliceDuration value)
   {
      updateSlicingSliceDurationMode(value);
   }

   // ---- name

   public String getName()
   {
      return name.isEmpty() ? super.getName() : name;
   }

   public void setName(final String value)
   {
      recordChange(type().getNameParam(), this, value);
      updateName(value);
   }

   public void updateName(final String value)
   {
      final String old = name;
      if (Objects.equals(old, value))
         return;
      name = value;
      fireMemberChanged(ID_name, new ValueContext(this, type().getNameParam(), old, value));
   }

   public void addNameListener(final ValueListener3 listener)
   {
      addMemberListener(ID_name, listener);
   }

   public void removeNameListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_name, listener);
   }

   // ---- category

   public String getCategory()
   {
      return category;
   }

   public void setCategory(final String value)
   {
      recordChange(type().getCategoryParam(), this, value);
      updateCategory(value);
   }

   public void updateCategory(final String value)
   {
      final String old = category;
      if (Objects.equals(old, value))
         return;
      category = value;
      fireMemberChanged(ID_category, new ValueContext(this, type().getCategoryParam(), old, value));
   }

   public void addCategoryListener(final ValueListener3 listener)
   {
      addMemberListener(ID_category, listener);
   }

   public void removeCategoryListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_category, listener);
   }

   // ---- creator

   public String getCreator()
   {
      return creator;
   }

   public void setCreator(final String value)
   {
      recordChange(type().getCreatorParam(), this, value);
      updateCreator(value);
   }

   public void updateCreator(final String value)
   {
      final String old = creator;
      if (Objects.equals(old, value))
         return;
      creator = value;
      fireMemberChanged(ID_creator, new ValueContext(this, type().getCreatorParam(), old, value));
   }

   public void addCreatorListener(final ValueListener3 listener)
   {
      addMemberListener(ID_creator, listener);
   }

   public void removeCreatorListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_creator, listener);
   }

   // ---- keywords

   public String getKeywordText()
   {
      return keywords;
   }

   public void setKeywords(final String value)
   {
      recordChange(type().getKeywordsParam(), this, value);
      updateKeywords(value);
   }

   public void updateKeywords(final String value)
   {
      final String old = keywords;
      if (Objects.equals(old, value))
         return;
      keywords = value;
      fireMemberChanged(ID_keywords, new ValueContext(this, type().getKeywordsParam(), old, value));
   }

   public void addKeywordsListener(final ValueListener3 listener)
   {
      addMemberListener(ID_keywords, listener);
   }

   public void removeKeywordsListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_keywords, listener);
   }

   // ---- description

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String value)
   {
      recordChange(type().getDescriptionParam(), this, value);
      updateDescription(value);
   }

   public void updateDescription(final String value)
   {
      final String old = description;
      if (Objects.equals(old, value))
         return;
      description = value;
      fireMemberChanged(ID_description, new ValueContext(this, type().getDescriptionParam(), old, value));
   }

   public void addDescriptionListener(final ValueListener3 listener)
   {
      addMemberListener(ID_description, listener);
   }

   public void removeDescriptionListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_description, listener);
   }
}
