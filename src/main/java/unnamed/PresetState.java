/*
 * Holds the editable state of a sliced sample resource kept as a preset, in plain fields that the
 * class descriptor's members address by numeric id. Each scalar member follows one pattern: the
 * setter compares the new value with the old, assigns it, then fires a member-changed event
 * through changed(). Most change variants first pass the edit to recordChange while the field
 * still holds the old value. The sample reference and both lists hold owned children: adding one
 * sets its parent to this object, and removing one clears it. List edits also fire insert or
 * remove events to child listeners, and getPitchInfo and getSliceInfo copy fields into new
 * settings objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.flt.document.core.master.AnalyzableSample;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A sliced sample resource kept as a preset (the object that the class descriptor SlicedSampleResourcePreset describes, class
 * "sliced_sample_resource_preset"): its sample (through its analyzable reference), the preset's name, category,
 * creator, keywords and description, its slices and the slice positions edited by hand, tuning and gain, how it is
 * sliced and how the slices are assigned, its original loop, and the view of its waveform. Under each member:
 * {@code setX} assigns and tells the member's listeners; {@code changeX} also records the edit with the engine's change
 * recorder (for the members that the class describes by a member descriptor); {@code addXListener} and
 * {@code removeXListener} add and remove a listener of the member.
 */
public class PresetState extends ComponentHost
{
   /**
    * Member ids of the class descriptor. member() and changed() look each one up with
    * getContextAccess().getMember. An id that the descriptor does not define makes member() fail
    * its assertion, and makes changed() pass a null member.
    */
   private static final int ID_INDEX = 14;
   private static final int ID_ANALYZABLE_SAMPLE_REFERENCE = 16658;
   private static final int ID_SLICES = 16039;
   private static final int ID_EDITED_SLICE_POSITIONS = 17331;
   private static final int ID_NAME = 16034;
   private static final int ID_CATEGORY = 16035;
   private static final int ID_CREATOR = 16036;
   private static final int ID_KEYWORDS = 16037;
   private static final int ID_DESCRIPTION = 16038;
   private static final int ID_LABEL = 697;
   private static final int ID_KEYTRACK = 16040;
   private static final int ID_FINETUNE = 16042;
   private static final int ID_MANUALBPM = 16065;
   private static final int ID_GAINDB = 16043;
   private static final int ID_SLICINGONSETTHRESHOLD = 16045;
   private static final int ID_SLICINGPITCHSEGMENTTHRESHOLD = 17171;
   private static final int ID_SLICINGSAMPLESTART = 16048;
   private static final int ID_SLICINGSAMPLEEND = 16049;
   private static final int ID_ORIGINALLOOPSTART = 17268;
   private static final int ID_ORIGINALLOOPEND = 17269;
   private static final int ID_ORIGINALLOOPCROSSFADELENGTH = 17270;
   private static final int ID_WAVEFORMSCROLLTIME = 16054;
   private static final int ID_WAVEFORMVISIBLELENGTHSECONDS = 17141;
   private static final int ID_ROOTKEY = 16041;
   private static final int ID_SLICINGSPLITCOUNT = 16046;
   private static final int ID_SLICINGSTARTKEY = 16050;
   private static final int ID_USEANALYZEDBPM = 16589;
   private static final int ID_USEANALYZEDROOTF0 = 16590;
   private static final int ID_SLICINGMODE = 16044;
   private static final int ID_SLICINGSPLITRATE = 16047;
   private static final int ID_SLICEASSIGNMENTMODE = 16053;
   private static final int ID_SLICINGSLICEDURATIONMODE = 16062;
   private static final int ID_ORIGINALLOOPMODE = 17271;
   private static final int ID_ORIGINALLOOPEXITMODE = 17272;

   /**
    * The fields are package-private and are read directly by getPitchInfo, getSliceInfo, isLooped
    * and getStartTime. Assigning them without the setters fires no event and records nothing.
    */
   AnalyzableSample analyzableSampleReference;
   /**
    * Raw lists of owned children. Every element should be a MetadataHolder, since getSlice and
    * getEditedSlicePosition cast to it; the add methods assert this.
    */
   List slices = new ArrayList();
   List editedSlicePositions = new ArrayList();
   String name = "";
   String category = "";
   String creator = "";
   String keywords = "";
   String description = "";
   String label = "";
   /**
    * These are the starting values of a new object. create() sets only the label, sample, name,
    * text metadata, keytrack, root key, fine tune and gain, so every other member keeps its
    * default until something sets it.
    */
   double keytrack = 0.0;
   double fineTune = 0.0;
   double manualBpm = 60.0;
   double gainDb = 0.0;
   double slicingOnsetThreshold = 1.0;
   double slicingPitchSegmentThreshold = 0.7;
   double slicingSampleStart = 0.0;
   double slicingSampleEnd = 0.0;
   double originalLoopStart = 0.0;
   double originalLoopEnd = 0.0;
   double originalLoopCrossfadeLength = 0.0;
   double waveformScrollTime = 0.0;
   double waveformVisibleLengthSeconds = -1.0;
   int rootKey = 0;
   int slicingSplitCount = 8;
   int slicingStartKey = 36;
   boolean useAnalyzedBpm;
   boolean useAnalyzedRootF0;
   /**
    * The enum members start at fixed positions in each factory's value list: position 3 for the
    * slicing mode, 6 for the split rate, and 0 for the rest.
    */
   SlicingMode slicingMode = SlicingModeFactory.INSTANCE.valueAt(3);
   SplitRate slicingSplitRate = SplitRateFactory.INSTANCE.valueAt(6);
   SliceAssignmentMode sliceAssignmentMode = AssignmentFactory.INSTANCE.valueAt(0);
   SliceDuration slicingSliceDurationMode = SliceDurationFactory.INSTANCE.valueAt(0);
   LoopMode originalLoopMode = LoopModeFactory.INSTANCE.valueAt(0);
   LoopExitMode originalLoopExitMode = LoopExitFactory.INSTANCE.valueAt(0);

   /**
    * Leaves every member at its field default, with no sample; nothing fires.
    */
   public PresetState()
   {
   }

   /** The state of a sampler resource: its kind as label, its sample, name, metadata, and how notes play it. */
   public static PresetState create(final String label, final AnalyzableSample sample, final String name,
                                    final String creator, final String description, final List<String> keywords,
                                    final String category, final double keytrack, final int rootKey,
                                    final double fineTune, final double gainDb)
   {
      // Builds the state through the setters, so each value that differs from its default fires
      // its member event. A new object has no listeners yet, and none of these calls reaches
      // recordChange.
      final PresetState state = new PresetState();
      state.setLabel(label);
      state.setAnalyzableSampleReference(sample);
      state.setName(name);
      state.setCreator(creator);
      state.setDescription(description);
      // The keywords are joined with single spaces, so ["drum", "loop"] becomes "drum loop". An
      // empty list gives "", which equals the default and so fires nothing, and a null list throws
      // NullPointerException.
      state.setKeywords(String.join(" ", keywords));
      state.setCategory(category);
      state.setKeytrack(keytrack);
      state.setRootKey(rootKey);
      state.setFineTune(fineTune);
      state.setGainDb(gainDb);
      return state;
   }

   /** The sample of the state (through its analysable reference), or {@code null}. */
   public com.drarovan.flt.document.core.master.SampleReference2 getSampleSource()
   {
      // Only a SampleAnalyzer yields a sample reference. Any other AnalyzableSample, or none at
      // all, gives null.
      return analyzableSampleReference instanceof com.drarovan.flt.document.core.master.SampleAnalyzer analyzer
         ? analyzer.getSampleReference() : null;
   }

   /** The file name of the state's sample ("" without one). */
   public String getFileName()
   {
      final com.drarovan.flt.document.core.master.SampleReference2 sample = getSampleSource();
      // Gives "" both when there is no sample and when the reference is not a SampleAnalyzer.
      return sample != null ? sample.getFileName() : "";
   }

   /** Whether the state's sample loops (its original loop plays). */
   public boolean isLooped()
   {
      // Compares by identity with LoopMode.OFF, so any other mode, including null, counts as
      // looped.
      return originalLoopMode != LoopMode.OFF;
   }

   /** Where playing starts (seconds into the sample). */
   public double getStartTime()
   {
      // Returns the slicing start field; the class keeps no separate playback start.
      return slicingSampleStart;
   }

   /** Root key, tuning, key tracking and pitch tracking as the sample files write them. */
   public PitchSettings2 getPitchInfo()
   {
      // Makes a new settings object on each call, so changing it does not change this state.
      final PitchSettings2 pitch = new PitchSettings2();
      // The byte cast keeps only the low 8 bits: a root key of 60 stays 60, while 300 would become
      // 44.
      pitch.setRootKey((byte) rootKey);
      pitch.setTune(fineTune);
      pitch.setGain(keytrack);
      pitch.setEnabled(useAnalyzedRootF0);
      return pitch;
   }

   /** The slicing settings as the sample files write them. */
   public SlicingSettings getSliceInfo()
   {
      // Also new on each call. The four enum members are mapped through SlicingEnums.convert, and
      // the numeric ones are copied.
      final SlicingSettings slicing = new SlicingSettings();
      slicing.setAlgorithm(SlicingEnums.convert(slicingMode));
      slicing.setMinLength((byte) slicingStartKey);
      slicing.setSensitivity(SlicingEnums.convert(slicingSliceDurationMode));
      slicing.setGranularity(SlicingEnums.convert(sliceAssignmentMode));
      slicing.setThreshold(slicingOnsetThreshold);
      slicing.setOffset(slicingPitchSegmentThreshold);
      // The default split count of 8 survives the byte cast unchanged, while a count of 128 would
      // become -128.
      slicing.setDivision((byte) slicingSplitCount);
      slicing.setFilter(SlicingEnums.convert(slicingSplitRate));
      return slicing;
   }

   /** The member of the id, as the object's class describes it. */
   private MemberDescriptor member(final int id)
   {
      // The assertion runs only when assertions are enabled. Without them a missing member comes
      // back as null.
      final MemberDescriptor member = getContextAccess().getMember(id);
      assert Checks.check(member != null);
      return member;
   }

   private void changed(final int id, final Object old, final Object value)
   {
      // Each setter calls this only after assigning its field, so a listener that reads the getter
      // sees the new value.
      fireMemberChanged(id, new ValueContext(this, getContextAccess().getMember(id), old, value));
   }

   /** The version of the preset format the object was saved with (0: the current one). */
   public int getIndex()
   {
      // Reads the object's generic store, not a field of this class. It gives 0 both when nothing
      // is stored and when the stored value is not a Number.
      return getStoredValue(ID_INDEX) instanceof Number n ? n.intValue() : 0;
   }

   // ---- analyzable_sample_reference (a strong reference)

   public MetadataHolder getAnalyzableSampleReference()
   {
      // The setter lets in only MetadataHolder samples, or null, so this cast holds for values
      // stored through it.
      return (MetadataHolder) analyzableSampleReference;
   }

   public void setAnalyzableSampleReference(final AnalyzableSample sample)
   {
      // The assertion runs only when assertions are enabled. Without it, a sample that is not a
      // MetadataHolder fails with ClassCastException at the setParent cast below, after the old
      // sample has been detached and the field already assigned.
      assert Checks.check(sample == null || sample instanceof MetadataHolder);
      final AnalyzableSample old = analyzableSampleReference;
      // An identity check: setting the same object again neither changes its parent nor fires.
      if (old == sample)
         return;
      // Detaches the old sample only while this object is still its parent, so a sample that has
      // moved elsewhere keeps its new parent.
      if (old instanceof MetadataHolder h && h.getParent() == this)
         h.setParent(null, null);
      analyzableSampleReference = sample;
      if (sample != null)
         ((MetadataHolder) sample).setParent(this, member(ID_ANALYZABLE_SAMPLE_REFERENCE));
      changed(ID_ANALYZABLE_SAMPLE_REFERENCE, old, sample);
   }

   public void changeAnalyzableSampleReference(final AnalyzableSample sample)
   {
      // Records before assigning, while the field still holds the old sample, and does so even
      // when the new sample is the same object, which the setter then ignores.
      recordChange(member(ID_ANALYZABLE_SAMPLE_REFERENCE), this, sample);
      setAnalyzableSampleReference(sample);
   }

   public void addAnalyzableSampleReferenceListener(final ValueListener listener)
   {
      addMemberListener(ID_ANALYZABLE_SAMPLE_REFERENCE, listener);
   }

   public void removeAnalyzableSampleReferenceListener(final ValueListener listener)
   {
      removeMemberListener(ID_ANALYZABLE_SAMPLE_REFERENCE, listener);
   }

   // ---- name

   public String getName()
   {
      return name;
   }

   public void setName(final String value)
   {
      final String old = name;
      // Objects.equals treats two nulls as equal, so a null name is accepted and stored; setting
      // null twice fires once.
      if (java.util.Objects.equals(old, value))
         return;
      name = value;
      changed(ID_NAME, old, value);
   }

   public void changeName(final String value)
   {
      // Unlike the numeric members, the change variants of the text members call only the setter,
      // so nothing is passed to recordChange.
      setName(value);
   }

   public void addNameListener(final ValueListener listener)
   {
      addMemberListener(ID_NAME, listener);
   }

   public void removeNameListener(final ValueListener listener)
   {
      removeMemberListener(ID_NAME, listener);
   }

   // ---- category

   public String getCategory()
   {
      return category;
   }

   public void setCategory(final String value)
   {
      final String old = category;
      if (java.util.Objects.equals(old, value))
         return;
      category = value;
      changed(ID_CATEGORY, old, value);
   }

   public void changeCategory(final String value)
   {
      // As with changeName, this only assigns and notifies.
      setCategory(value);
   }

   public void addCategoryListener(final ValueListener listener)
   {
      addMemberListener(ID_CATEGORY, listener);
   }

   public void removeCategoryListener(final ValueListener listener)
   {
      removeMemberListener(ID_CATEGORY, listener);
   }

   // ---- creator

   public String getCreator()
   {
      return creator;
   }

   public void setCreator(final String value)
   {
      final String old = creator;
      if (java.util.Objects.equals(old, value))
         return;
      creator = value;
      changed(ID_CREATOR, old, value);
   }

   public void changeCreator(final String value)
   {
      // Passes nothing to recordChange; it behaves the same as setCreator.
      setCreator(value);
   }

   public void addCreatorListener(final ValueListener listener)
   {
      addMemberListener(ID_CREATOR, listener);
   }

   public void removeCreatorListener(final ValueListener listener)
   {
      removeMemberListener(ID_CREATOR, listener);
   }

   // ---- keywords

   public String getKeywords()
   {
      return keywords;
   }

   public void setKeywords(final String value)
   {
      final String old = keywords;
      if (java.util.Objects.equals(old, value))
         return;
      keywords = value;
      changed(ID_KEYWORDS, old, value);
   }

   public void changeKeywords(final String value)
   {
      // Passes nothing to recordChange. The value is one string, so callers must join separate
      // keywords themselves, as create() does with spaces.
      setKeywords(value);
   }

   public void addKeywordsListener(final ValueListener listener)
   {
      addMemberListener(ID_KEYWORDS, listener);
   }

   public void removeKeywordsListener(final ValueListener listener)
   {
      removeMemberListener(ID_KEYWORDS, listener);
   }

   // ---- description

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String value)
   {
      final String old = description;
      if (java.util.Objects.equals(old, value))
         return;
      description = value;
      changed(ID_DESCRIPTION, old, value);
   }

   public void changeDescription(final String value)
   {
      // Passes nothing to recordChange.
      setDescription(value);
   }

   public void addDescriptionListener(final ValueListener listener)
   {
      addMemberListener(ID_DESCRIPTION, listener);
   }

   public void removeDescriptionListener(final ValueListener listener)
   {
      removeMemberListener(ID_DESCRIPTION, listener);
   }

   // ---- label

   public String getLabel()
   {
      return label;
   }

   /**
    * The label has no change variant; create() sets it through this setter.
    */
   public void setLabel(final String value)
   {
      final String old = label;
      if (java.util.Objects.equals(old, value))
         return;
      label = value;
      changed(ID_LABEL, old, value);
   }

   public void addLabelListener(final ValueListener listener)
   {
      addMemberListener(ID_LABEL, listener);
   }

   public void removeLabelListener(final ValueListener listener)
   {
      removeMemberListener(ID_LABEL, listener);
   }

   // ---- keytrack

   public double getKeytrack()
   {
      return keytrack;
   }

   public void setKeytrack(final double value)
   {
      final double old = keytrack;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. So setting -0.0
      // over the default 0.0 fires an event, while setting NaN twice fires only once.
      if (Double.compare(old, value) == 0)
         return;
      keytrack = value;
      changed(ID_KEYTRACK, old, value);
   }

   public void changeKeytrack(final double value)
   {
      // Records the edit before the setter runs, and so even when the value is unchanged and the
      // setter returns early.
      recordChange(member(ID_KEYTRACK), this, value);
      setKeytrack(value);
   }

   public void addKeytrackListener(final ValueListener listener)
   {
      addMemberListener(ID_KEYTRACK, listener);
   }

   public void removeKeytrackListener(final ValueListener listener)
   {
      removeMemberListener(ID_KEYTRACK, listener);
   }

   // ---- fineTune

   public double getFineTune()
   {
      return fineTune;
   }

   public void setFineTune(final double value)
   {
      final double old = fineTune;
      if (Double.compare(old, value) == 0)
         return;
      fineTune = value;
      // The old and new values reach the event boxed as Double objects.
      changed(ID_FINETUNE, old, value);
   }

   public void changeFineTune(final double value)
   {
      recordChange(member(ID_FINETUNE), this, value);
      setFineTune(value);
   }

   public void addFineTuneListener(final ValueListener listener)
   {
      addMemberListener(ID_FINETUNE, listener);
   }

   public void removeFineTuneListener(final ValueListener listener)
   {
      removeMemberListener(ID_FINETUNE, listener);
   }

   // ---- manualBpm

   public double getManualBpm()
   {
      return manualBpm;
   }

   public void setManualBpm(final double value)
   {
      final double old = manualBpm;
      // Same comparison as the other double members: going from the default 60.0 to 60.0 fires
      // nothing, and going to 120.0 fires once.
      if (Double.compare(old, value) == 0)
         return;
      manualBpm = value;
      changed(ID_MANUALBPM, old, value);
   }

   public void changeManualBpm(final double value)
   {
      recordChange(member(ID_MANUALBPM), this, value);
      setManualBpm(value);
   }

   public void addManualBpmListener(final ValueListener listener)
   {
      addMemberListener(ID_MANUALBPM, listener);
   }

   public void removeManualBpmListener(final ValueListener listener)
   {
      removeMemberListener(ID_MANUALBPM, listener);
   }

   // ---- gainDb

   public double getGainDb()
   {
      return gainDb;
   }

   public void setGainDb(final double value)
   {
      final double old = gainDb;
      if (Double.compare(old, value) == 0)
         return;
      gainDb = value;
      changed(ID_GAINDB, old, value);
   }

   public void changeGainDb(final double value)
   {
      // Records the change with the member descriptor; member() asserts that the descriptor
      // defines it.
      recordChange(member(ID_GAINDB), this, value);
      setGainDb(value);
   }

   public void addGainDbListener(final ValueListener listener)
   {
      addMemberListener(ID_GAINDB, listener);
   }

   public void removeGainDbListener(final ValueListener listener)
   {
      removeMemberListener(ID_GAINDB, listener);
   }

   // ---- slicingOnsetThreshold

   public double getSlicingOnsetThreshold()
   {
      return slicingOnsetThreshold;
   }

   public void setSlicingOnsetThreshold(final double value)
   {
      final double old = slicingOnsetThreshold;
      // The default is 1.0, so setting 1.0 on a new object fires nothing.
      if (Double.compare(old, value) == 0)
         return;
      slicingOnsetThreshold = value;
      changed(ID_SLICINGONSETTHRESHOLD, old, value);
   }

   public void changeSlicingOnsetThreshold(final double value)
   {
      recordChange(member(ID_SLICINGONSETTHRESHOLD), this, value);
      setSlicingOnsetThreshold(value);
   }

   public void addSlicingOnsetThresholdListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGONSETTHRESHOLD, listener);
   }

   public void removeSlicingOnsetThresholdListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGONSETTHRESHOLD, listener);
   }

   // ---- slicingPitchSegmentThreshold

   public double getSlicingPitchSegmentThreshold()
   {
      return slicingPitchSegmentThreshold;
   }

   public void setSlicingPitchSegmentThreshold(final double value)
   {
      final double old = slicingPitchSegmentThreshold;
      // The default is 0.7; getSliceInfo copies this value into setOffset.
      if (Double.compare(old, value) == 0)
         return;
      slicingPitchSegmentThreshold = value;
      changed(ID_SLICINGPITCHSEGMENTTHRESHOLD, old, value);
   }

   public void changeSlicingPitchSegmentThreshold(final double value)
   {
      recordChange(member(ID_SLICINGPITCHSEGMENTTHRESHOLD), this, value);
      setSlicingPitchSegmentThreshold(value);
   }

   public void addSlicingPitchSegmentThresholdListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGPITCHSEGMENTTHRESHOLD, listener);
   }

   public void removeSlicingPitchSegmentThresholdListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGPITCHSEGMENTTHRESHOLD, listener);
   }

   // ---- slicingSampleStart

   public double getSlicingSampleStart()
   {
      return slicingSampleStart;
   }

   public void setSlicingSampleStart(final double value)
   {
      final double old = slicingSampleStart;
      // The start read by getStartTime; changing it changes where getStartTime reports that
      // playing starts.
      if (Double.compare(old, value) == 0)
         return;
      slicingSampleStart = value;
      changed(ID_SLICINGSAMPLESTART, old, value);
   }

   public void changeSlicingSampleStart(final double value)
   {
      recordChange(member(ID_SLICINGSAMPLESTART), this, value);
      setSlicingSampleStart(value);
   }

   public void addSlicingSampleStartListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSAMPLESTART, listener);
   }

   public void removeSlicingSampleStartListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSAMPLESTART, listener);
   }

   // ---- slicingSampleEnd

   public double getSlicingSampleEnd()
   {
      return slicingSampleEnd;
   }

   public void setSlicingSampleEnd(final double value)
   {
      final double old = slicingSampleEnd;
      // The value is stored as given, with no check against the slicing start.
      if (Double.compare(old, value) == 0)
         return;
      slicingSampleEnd = value;
      changed(ID_SLICINGSAMPLEEND, old, value);
   }

   public void changeSlicingSampleEnd(final double value)
   {
      recordChange(member(ID_SLICINGSAMPLEEND), this, value);
      setSlicingSampleEnd(value);
   }

   public void addSlicingSampleEndListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSAMPLEEND, listener);
   }

   public void removeSlicingSampleEndListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSAMPLEEND, listener);
   }

   // ---- originalLoopStart

   public double getOriginalLoopStart()
   {
      return originalLoopStart;
   }

   public void setOriginalLoopStart(final double value)
   {
      final double old = originalLoopStart;
      // The bounds are not checked against each other or against the slicing range.
      if (Double.compare(old, value) == 0)
         return;
      originalLoopStart = value;
      changed(ID_ORIGINALLOOPSTART, old, value);
   }

   public void changeOriginalLoopStart(final double value)
   {
      recordChange(member(ID_ORIGINALLOOPSTART), this, value);
      setOriginalLoopStart(value);
   }

   public void addOriginalLoopStartListener(final ValueListener listener)
   {
      addMemberListener(ID_ORIGINALLOOPSTART, listener);
   }

   public void removeOriginalLoopStartListener(final ValueListener listener)
   {
      removeMemberListener(ID_ORIGINALLOOPSTART, listener);
   }

   // ---- originalLoopEnd

   public double getOriginalLoopEnd()
   {
      return originalLoopEnd;
   }

   public void setOriginalLoopEnd(final double value)
   {
      final double old = originalLoopEnd;
      // The value is stored as given.
      if (Double.compare(old, value) == 0)
         return;
      originalLoopEnd = value;
      changed(ID_ORIGINALLOOPEND, old, value);
   }

   public void changeOriginalLoopEnd(final double value)
   {
      recordChange(member(ID_ORIGINALLOOPEND), this, value);
      setOriginalLoopEnd(value);
   }

   public void addOriginalLoopEndListener(final ValueListener listener)
   {
      addMemberListener(ID_ORIGINALLOOPEND, listener);
   }

   public void removeOriginalLoopEndListener(final ValueListener listener)
   {
      removeMemberListener(ID_ORIGINALLOOPEND, listener);
   }

   // ---- originalLoopCrossfadeLength

   public double getOriginalLoopCrossfadeLength()
   {
      return originalLoopCrossfadeLength;
   }

   public void setOriginalLoopCrossfadeLength(final double value)
   {
      final double old = originalLoopCrossfadeLength;
      // The value is stored unchanged; negative lengths are not refused.
      if (Double.compare(old, value) == 0)
         return;
      originalLoopCrossfadeLength = value;
      changed(ID_ORIGINALLOOPCROSSFADELENGTH, old, value);
   }

   public void changeOriginalLoopCrossfadeLength(final double value)
   {
      recordChange(member(ID_ORIGINALLOOPCROSSFADELENGTH), this, value);
      setOriginalLoopCrossfadeLength(value);
   }

   public void addOriginalLoopCrossfadeLengthListener(final ValueListener listener)
   {
      addMemberListener(ID_ORIGINALLOOPCROSSFADELENGTH, listener);
   }

   public void removeOriginalLoopCrossfadeLengthListener(final ValueListener listener)
   {
      removeMemberListener(ID_ORIGINALLOOPCROSSFADELENGTH, listener);
   }

   // ---- waveformScrollTime

   public double getWaveformScrollTime()
   {
      return waveformScrollTime;
   }

   public void setWaveformScrollTime(final double value)
   {
      final double old = waveformScrollTime;
      // Setting it changes the stored state and fires its member event like any other member.
      if (Double.compare(old, value) == 0)
         return;
      waveformScrollTime = value;
      changed(ID_WAVEFORMSCROLLTIME, old, value);
   }

   public void changeWaveformScrollTime(final double value)
   {
      recordChange(member(ID_WAVEFORMSCROLLTIME), this, value);
      setWaveformScrollTime(value);
   }

   public void addWaveformScrollTimeListener(final ValueListener listener)
   {
      addMemberListener(ID_WAVEFORMSCROLLTIME, listener);
   }

   public void removeWaveformScrollTimeListener(final ValueListener listener)
   {
      removeMemberListener(ID_WAVEFORMSCROLLTIME, listener);
   }

   // ---- waveformVisibleLengthSeconds

   public double getWaveformVisibleLengthSeconds()
   {
      return waveformVisibleLengthSeconds;
   }

   public void setWaveformVisibleLengthSeconds(final double value)
   {
      final double old = waveformVisibleLengthSeconds;
      // The default is -1.0, so a new object fires on the first set of any other value.
      if (Double.compare(old, value) == 0)
         return;
      waveformVisibleLengthSeconds = value;
      changed(ID_WAVEFORMVISIBLELENGTHSECONDS, old, value);
   }

   public void changeWaveformVisibleLengthSeconds(final double value)
   {
      recordChange(member(ID_WAVEFORMVISIBLELENGTHSECONDS), this, value);
      setWaveformVisibleLengthSeconds(value);
   }

   public void addWaveformVisibleLengthSecondsListener(final ValueListener listener)
   {
      addMemberListener(ID_WAVEFORMVISIBLELENGTHSECONDS, listener);
   }

   public void removeWaveformVisibleLengthSecondsListener(final ValueListener listener)
   {
      removeMemberListener(ID_WAVEFORMVISIBLELENGTHSECONDS, listener);
   }

   // ---- rootKey

   public int getRootKey()
   {
      return rootKey;
   }

   public void setRootKey(final int value)
   {
      final int old = rootKey;
      // Plain int equality; the value is stored as given and narrowed to a byte only when
      // getPitchInfo copies it.
      if (old == value)
         return;
      rootKey = value;
      changed(ID_ROOTKEY, old, value);
   }

   public void changeRootKey(final int value)
   {
      recordChange(member(ID_ROOTKEY), this, value);
      setRootKey(value);
   }

   public void addRootKeyListener(final ValueListener listener)
   {
      addMemberListener(ID_ROOTKEY, listener);
   }

   public void removeRootKeyListener(final ValueListener listener)
   {
      removeMemberListener(ID_ROOTKEY, listener);
   }

   // ---- slicingSplitCount

   public int getSlicingSplitCount()
   {
      return slicingSplitCount;
   }

   public void setSlicingSplitCount(final int value)
   {
      final int old = slicingSplitCount;
      // Stored without bounds. getSliceInfo narrows it to a byte, so values above 127 wrap there.
      if (old == value)
         return;
      slicingSplitCount = value;
      changed(ID_SLICINGSPLITCOUNT, old, value);
   }

   public void changeSlicingSplitCount(final int value)
   {
      recordChange(member(ID_SLICINGSPLITCOUNT), this, value);
      setSlicingSplitCount(value);
   }

   public void addSlicingSplitCountListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSPLITCOUNT, listener);
   }

   public void removeSlicingSplitCountListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSPLITCOUNT, listener);
   }

   // ---- slicingStartKey

   public int getSlicingStartKey()
   {
      return slicingStartKey;
   }

   public void setSlicingStartKey(final int value)
   {
      final int old = slicingStartKey;
      // getSliceInfo passes this value, cast to a byte, to setMinLength; the default is 36.
      if (old == value)
         return;
      slicingStartKey = value;
      changed(ID_SLICINGSTARTKEY, old, value);
   }

   public void changeSlicingStartKey(final int value)
   {
      recordChange(member(ID_SLICINGSTARTKEY), this, value);
      setSlicingStartKey(value);
   }

   public void addSlicingStartKeyListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSTARTKEY, listener);
   }

   public void removeSlicingStartKeyListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSTARTKEY, listener);
   }

   // ---- useAnalyzedBpm

   public boolean getUseAnalyzedBpm()
   {
      return useAnalyzedBpm;
   }

   public void setUseAnalyzedBpm(final boolean value)
   {
      final boolean old = useAnalyzedBpm;
      // A boolean compare: only a real flip fires an event.
      if (old == value)
         return;
      useAnalyzedBpm = value;
      changed(ID_USEANALYZEDBPM, old, value);
   }

   public void changeUseAnalyzedBpm(final boolean value)
   {
      recordChange(member(ID_USEANALYZEDBPM), this, value);
      setUseAnalyzedBpm(value);
   }

   public void addUseAnalyzedBpmListener(final ValueListener listener)
   {
      addMemberListener(ID_USEANALYZEDBPM, listener);
   }

   public void removeUseAnalyzedBpmListener(final ValueListener listener)
   {
      removeMemberListener(ID_USEANALYZEDBPM, listener);
   }

   // ---- useAnalyzedRootF0

   public boolean getUseAnalyzedRootF0()
   {
      return useAnalyzedRootF0;
   }

   public void setUseAnalyzedRootF0(final boolean value)
   {
      final boolean old = useAnalyzedRootF0;
      if (old == value)
         return;
      useAnalyzedRootF0 = value;
      // getPitchInfo copies this flag into setEnabled.
      changed(ID_USEANALYZEDROOTF0, old, value);
   }

   public void changeUseAnalyzedRootF0(final boolean value)
   {
      recordChange(member(ID_USEANALYZEDROOTF0), this, value);
      setUseAnalyzedRootF0(value);
   }

   public void addUseAnalyzedRootF0Listener(final ValueListener listener)
   {
      addMemberListener(ID_USEANALYZEDROOTF0, listener);
   }

   public void removeUseAnalyzedRootF0Listener(final ValueListener listener)
   {
      removeMemberListener(ID_USEANALYZEDROOTF0, listener);
   }

   // ---- slicingMode

   public SlicingMode getSlicingMode()
   {
      return slicingMode;
   }

   public void setSlicingMode(final SlicingMode value)
   {
      final SlicingMode old = slicingMode;
      // Enum members compare by identity, and null is accepted and stored.
      if (old == value)
         return;
      slicingMode = value;
      changed(ID_SLICINGMODE, old, value);
   }

   public void changeSlicingMode(final SlicingMode value)
   {
      // Records the edit, then assigns. getSliceInfo converts the mode through SlicingEnums.
      recordChange(member(ID_SLICINGMODE), this, value);
      setSlicingMode(value);
   }

   public void addSlicingModeListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGMODE, listener);
   }

   public void removeSlicingModeListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGMODE, listener);
   }

   // ---- slicingSplitRate

   public SplitRate getSlicingSplitRate()
   {
      return slicingSplitRate;
   }

   public void setSlicingSplitRate(final SplitRate value)
   {
      final SplitRate old = slicingSplitRate;
      if (old == value)
         return;
      slicingSplitRate = value;
      changed(ID_SLICINGSPLITRATE, old, value);
   }

   public void changeSlicingSplitRate(final SplitRate value)
   {
      // getSliceInfo passes this value to setFilter after conversion.
      recordChange(member(ID_SLICINGSPLITRATE), this, value);
      setSlicingSplitRate(value);
   }

   public void addSlicingSplitRateListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSPLITRATE, listener);
   }

   public void removeSlicingSplitRateListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSPLITRATE, listener);
   }

   // ---- sliceAssignmentMode

   public SliceAssignmentMode getSliceAssignmentMode()
   {
      return sliceAssignmentMode;
   }

   public void setSliceAssignmentMode(final SliceAssignmentMode value)
   {
      final SliceAssignmentMode old = sliceAssignmentMode;
      if (old == value)
         return;
      sliceAssignmentMode = value;
      changed(ID_SLICEASSIGNMENTMODE, old, value);
   }

   public void changeSliceAssignmentMode(final SliceAssignmentMode value)
   {
      // getSliceInfo passes this value to setGranularity after conversion.
      recordChange(member(ID_SLICEASSIGNMENTMODE), this, value);
      setSliceAssignmentMode(value);
   }

   public void addSliceAssignmentModeListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICEASSIGNMENTMODE, listener);
   }

   public void removeSliceAssignmentModeListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICEASSIGNMENTMODE, listener);
   }

   // ---- slicingSliceDurationMode

   public SliceDuration getSlicingSliceDurationMode()
   {
      return slicingSliceDurationMode;
   }

   public void setSlicingSliceDurationMode(final SliceDuration value)
   {
      final SliceDuration old = slicingSliceDurationMode;
      if (old == value)
         return;
      slicingSliceDurationMode = value;
      changed(ID_SLICINGSLICEDURATIONMODE, old, value);
   }

   public void changeSlicingSliceDurationMode(final SliceDuration value)
   {
      // getSliceInfo passes this value to setSensitivity after conversion.
      recordChange(member(ID_SLICINGSLICEDURATIONMODE), this, value);
      setSlicingSliceDurationMode(value);
   }

   public void addSlicingSliceDurationModeListener(final ValueListener listener)
   {
      addMemberListener(ID_SLICINGSLICEDURATIONMODE, listener);
   }

   public void removeSlicingSliceDurationModeListener(final ValueListener listener)
   {
      removeMemberListener(ID_SLICINGSLICEDURATIONMODE, listener);
   }

   // ---- originalLoopMode

   public LoopMode getOriginalLoopMode()
   {
      return originalLoopMode;
   }

   public void setOriginalLoopMode(final LoopMode value)
   {
      final LoopMode old = originalLoopMode;
      if (old == value)
         return;
      originalLoopMode = value;
      // Changes what isLooped returns whenever the mode moves to or from LoopMode.OFF.
      changed(ID_ORIGINALLOOPMODE, old, value);
   }

   public void changeOriginalLoopMode(final LoopMode value)
   {
      recordChange(member(ID_ORIGINALLOOPMODE), this, value);
      setOriginalLoopMode(value);
   }

   public void addOriginalLoopModeListener(final ValueListener listener)
   {
      addMemberListener(ID_ORIGINALLOOPMODE, listener);
   }

   public void removeOriginalLoopModeListener(final ValueListener listener)
   {
      removeMemberListener(ID_ORIGINALLOOPMODE, listener);
   }

   // ---- originalLoopExitMode

   public LoopExitMode getOriginalLoopExitMode()
   {
      return originalLoopExitMode;
   }

   public void setOriginalLoopExitMode(final LoopExitMode value)
   {
      final LoopExitMode old = originalLoopExitMode;
      if (old == value)
         return;
      originalLoopExitMode = value;
      changed(ID_ORIGINALLOOPEXITMODE, old, value);
   }

   public void changeOriginalLoopExitMode(final LoopExitMode value)
   {
      // Records the edit, then assigns; no other method of this class reads the exit mode.
      recordChange(member(ID_ORIGINALLOOPEXITMODE), this, value);
      setOriginalLoopExitMode(value);
   }

   public void addOriginalLoopExitModeListener(final ValueListener listener)
   {
      addMemberListener(ID_ORIGINALLOOPEXITMODE, listener);
   }

   public void removeOriginalLoopExitModeListener(final ValueListener listener)
   {
      removeMemberListener(ID_ORIGINALLOOPEXITMODE, listener);
   }

   // ---- slices (a strong list)

   public List getSlices()
   {
      // An unmodifiable view, not a copy. It reflects later adds and removes, and any attempt to
      // change the list through it throws UnsupportedOperationException.
      return Collections.unmodifiableList(slices);
   }

   public int getSliceCount()
   {
      return slices.size();
   }

   public MetadataHolder getSlice(final int index)
   {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return (MetadataHolder) slices.get(index);
   }

   public int getSliceIndex(final SliceListValue item)
   {
      // Matches by equals and gives -1 when the item is absent.
      return slices.indexOf(item);
   }

   /** Inserts the item at the index; the list's listeners hear it. */
   @SuppressWarnings("unchecked")
   public void addSlice(final SliceListValue item, final int index)
   {
      // When assertions are disabled, an index above the size throws from List.add before any
      // parent is set.
      assert Checks.checkArgument(item instanceof MetadataHolder && index >= 0 && index <= slices.size());
      slices.add(index, item);
      ((MetadataHolder) item).setParent(this, member(ID_SLICES));
      // The item is inserted and parented before the event, so a listener sees it at the index.
      // Passing false does not create the support, and when it comes back null nothing fires.
      final ChildChangeSupport support = getChildChangeSupport(ID_SLICES, false);
      if (support != null)
         support.fireInserted(this, index, 1);
   }

   /** Adds the item after the last one. */
   public void addSlice(final SliceListValue item)
   {
      // Passes the current size as the index, so the item lands last.
      addSlice(item, slices.size());
   }

   /** Puts the item at the index: in place of the item there when replacing, else inserted. */
   public void insertSlice(final SliceListValue item, final int index, final boolean replace)
   {
      // Replacing applies only to an existing index. With 3 slices, index 3 and replace true just
      // appends, while index 1 removes the item there, firing a removal, and then inserts the new
      // one, firing an insert.
      if (replace && index < slices.size())
         removeSliceAt(index);
      addSlice(item, index);
   }

   private void removeSliceAt(final int index)
   {
      // Fires before removing, so listeners can still read the item at the index.
      final ChildChangeSupport support = getChildChangeSupport(ID_SLICES, false);
      if (support != null)
         support.fireRemoved(this, index, 1);
      final Object old = slices.remove(index);
      // Detaches only when this object is still the parent.
      if (old instanceof MetadataHolder h && h.getParent() == this)
         h.setParent(null, null);
   }

   public void clearSlices()
   {
      // Walks backwards so each index stays valid: with 3 slices it removes at 2, then 1, then 0,
      // and each removal fires its own event.
      for (int i = slices.size() - 1; i >= 0; i--)
         removeSliceAt(i);
   }

   public void addSlicesListener(final ChildListener listener)
   {
      // Passing true creates the support on demand, so a listener can register before any slice
      // exists.
      getChildChangeSupport(ID_SLICES, true).addListener(this, listener);
   }

   public void removeSlicesListener(final ChildListener listener)
   {
      // With no support, no listener was ever added, so there is nothing to remove.
      final ChildChangeSupport support = getChildChangeSupport(ID_SLICES, false);
      if (support != null)
         support.removeListener(this, listener);
   }

   // ---- editedSlicePositions (a strong list)

   public List getEditedSlicePositions()
   {
      return Collections.unmodifiableList(editedSlicePositions);
   }

   public int getEditedSlicePositionCount()
   {
      return editedSlicePositions.size();
   }

   public MetadataHolder getEditedSlicePosition(final int index)
   {
      return (MetadataHolder) editedSlicePositions.get(index);
   }

   public int getEditedSlicePositionIndex(final EditedPositionsValue item)
   {
      return editedSlicePositions.indexOf(item);
   }

   /** Inserts the item at the index; the list's listeners hear it. */
   @SuppressWarnings("unchecked")
   public void addEditedSlicePosition(final EditedPositionsValue item, final int index)
   {
      // When assertions are disabled, an out-of-range index throws from List.add before the item
      // is parented or any event fires.
      assert Checks.checkArgument(item instanceof MetadataHolder && index >= 0 && index <= editedSlicePositions.size());
      editedSlicePositions.add(index, item);
      ((MetadataHolder) item).setParent(this, member(ID_EDITED_SLICE_POSITIONS));
      final ChildChangeSupport support = getChildChangeSupport(ID_EDITED_SLICE_POSITIONS, false);
      // Fires after inserting and parenting, the same as for slices; no event fires without a
      // support.
      if (support != null)
         support.fireInserted(this, index, 1);
   }

   /** Adds the item after the last one. */
   public void addEditedPosition(final EditedPositionsValue item)
   {
      // Passes the current size as the index, so the position is appended last.
      addEditedSlicePosition(item, editedSlicePositions.size());
   }

   /** Puts the item at the index: in place of the item there when replacing, else inserted. */
   public void insertEditedSlicePosition(final EditedPositionsValue item, final int index, final boolean replace)
   {
      // Removes only an existing item: with an index equal to the size, the new position is
      // appended even when replace is true.
      if (replace && index < editedSlicePositions.size())
         removeEditedSlicePositionAt(index);
      addEditedSlicePosition(item, index);
   }

   private void removeEditedSlicePositionAt(final int index)
   {
      // The removal event fires before the list shrinks, so a listener still finds the item at the
      // index.
      final ChildChangeSupport support = getChildChangeSupport(ID_EDITED_SLICE_POSITIONS, false);
      if (support != null)
         support.fireRemoved(this, index, 1);
      final Object old = editedSlicePositions.remove(index);
      // Clears the parent only if it still points here.
      if (old instanceof MetadataHolder h && h.getParent() == this)
         h.setParent(null, null);
   }

   public void clearEditedSlicePositions()
   {
      // Removes from last to first, firing one removal event per item, for example at 1 and then 0
      // for two positions.
      for (int i = editedSlicePositions.size() - 1; i >= 0; i--)
         removeEditedSlicePositionAt(i);
   }

   public void addEditedSlicePositionsListener(final ChildListener listener)
   {
      // Creates the support if needed, so a listener added before the first position still hears
      // later inserts.
      getChildChangeSupport(ID_EDITED_SLICE_POSITIONS, true).addListener(this, listener);
   }

   public void removeEditedSlicePositionsListener(final ChildListener listener)
   {
      // Does nothing when no listener was ever registered for this list.
      final ChildChangeSupport support = getChildChangeSupport(ID_EDITED_SLICE_POSITIONS, false);
      if (support != null)
         support.removeListener(this, listener);
   }
}
