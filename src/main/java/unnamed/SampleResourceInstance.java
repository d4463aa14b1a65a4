/*
 * Holds the values of one single-sample resource preset in plain fields and turns each edit into a
 * recorded, announced change. An edit goes through two steps. A set method first records the edit
 * against the member's descriptor from the shared SampleResourcePreset instance, then calls the
 * matching store method. The store method returns early when the value is unchanged; otherwise it
 * assigns the field and fires a member-changed event keyed by the member's integer id. The
 * ModelObject base keeps listeners per id, so a listener added for one member hears only that
 * member's changes, and the sample reference is also parented to this object while it is held.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.AnalyzableSample;
import com.drarovan.flt.document.core.master.AnalyzableSampleReference;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ValueHolder;

/**
 * A single-sample resource preset (the object that {@link SampleResourcePreset} describes, class
 * "single_sample_resource_preset"): the settings of a single-sample resource kept as a preset: the sample (through
 * its analyzable reference), tuning, gain, sample and loop range, loop modes, playback direction, tempo, and the view
 * of the waveform. Under each member: {@code setX} records an edit with the engine's change recorder, assigns and tells
 * the member's listeners; {@code storeX} assigns and tells the listeners; the remaining accessors add and remove a
 * listener of the member (the names are those the descriptor calls).
 */
public class SampleResourceInstance extends ModelObject implements ValueHolder
{
   /**
    * Member ids, one per member. The store methods fire changes under these ids and the listener
    * methods register under the same ids, so a member's id must match in both places for its
    * listeners to hear it. ID_VERSION is only read, through getStoredValue.
    */
   private static final int ID_VERSION = 14;
   private static final int ID_ANALYZABLE_SAMPLE_REFERENCE = 16658;
   private static final int ID_ROOT_KEY = 1884;
   private static final int ID_KEYTRACK = 1883;
   private static final int ID_FINE_TUNE = 1885;
   private static final int ID_SAMPLE_START = 1886;
   private static final int ID_SAMPLE_END = 1887;
   private static final int ID_LOOP_START = 1888;
   private static final int ID_LOOP_END = 1889;
   private static final int ID_LOOP_CROSSFADE_LENGTH = 1890;
   private static final int ID_GAIN_DB = 2534;
   private static final int ID_WAVEFORM_SCROLL_TIME = 10093;
   private static final int ID_MANUAL_BPM = 16069;
   private static final int ID_WAVEFORM_VISIBLE_LENGTH_SECONDS = 17142;
   private static final int ID_REVERSE = 1892;
   private static final int ID_USE_ANALYZED_BPM = 16587;
   private static final int ID_USE_ANALYZED_ROOT_F0 = 16588;
   private static final int ID_LOOP_MODE = 1891;
   private static final int ID_LOOP_EXIT_MODE = 17240;

   /**
    * Owned child: while it is held here, its parent is this object under the descriptor's
    * analyzable-sample-reference member. Null means no sample.
    */
   AnalyzableSampleReference analyzableSampleReference;
   /**
    * Starts at 0. The doubles below start at 0.0 except manualBpm at 60.0 and
    * waveformVisibleLengthSeconds at -1.0, and the three booleans start false.
    */
   int rootKey;
   double keytrack = 0.0;
   double fineTune = 0.0;
   double sampleStart = 0.0;
   double sampleEnd = 0.0;
   double loopStart = 0.0;
   double loopEnd = 0.0;
   double loopCrossfadeLength = 0.0;
   double gainDb = 0.0;
   double waveformScrollTime = 0.0;
   double manualBpm = 60.0;
   double waveformVisibleLengthSeconds = -1.0;
   boolean reverse;
   boolean useAnalyzedBpm;
   boolean useAnalyzedRootF0;
   /**
    * Starts as null, so getLoopModeReference returns null until a mode is stored. The loop exit
    * mode starts at OFF instead.
    */
   LoopMode loopMode = null;
   LoopExitMode loopExitMode = LoopExitMode.OFF;

   /**
    * Leaves every member at its field default; nothing is recorded or announced.
    */
   public SampleResourceInstance()
   {
   }

   /**
    * The descriptor whose member objects name each member, both in recorded changes and in change
    * events.
    */
   private static SampleResourcePreset type()
   {
      return SampleResourcePreset.INSTANCE;
   }

   /**
    * Fires under the member's id with a ValueContext carrying this object, the descriptor member,
    * and the old and new value. Primitive values arrive boxed, e.g. storeRootKey(64) over 60
    * passes Integer 60 and Integer 64.
    */
   private void changed(final int id, final Object member, final Object old, final Object value)
   {
      fireMemberChanged(id, new ValueContext(this, member, old, value));
   }

   /** The version of the preset format the object was saved with (0: the current one). */
   public int getVersion()
   {
      // Any stored Number is narrowed with intValue, so a stored Long 3 gives 3. A missing value,
      // or one that is not a Number, gives 0.
      return getStoredValue(ID_VERSION) instanceof Number n ? n.intValue() : 0;
   }

   // ---- analyzable_sample_reference: the sample and its analyses (a strong reference)

   public AnalyzableSampleReference getAnalyzableSampleReference()
   {
      return analyzableSampleReference;
   }

   /**
    * Entry point for edits given as the interface type: it records the edit, then assigns through
    * setAnalyzableSampleReference. Only null or an AnalyzableSampleReference passes the assertion;
    * with assertions off, any other sample fails at the cast with a ClassCastException.
    */
   public void setAnalyzableSample(final AnalyzableSample sample)
   {
      assert Checks.check(sample == null || sample instanceof AnalyzableSampleReference);
      recordChange(type().getAnalyzableSampleReference(), this, sample);
      setAnalyzableSampleReference((AnalyzableSampleReference) sample);
   }

   /**
    * Acts as the store step for the sample reference and records nothing itself. Passing the
    * reference already held, compared by identity, returns with no event.
    */
   public void setAnalyzableSampleReference(final AnalyzableSampleReference sample)
   {
      final AnalyzableSampleReference old = analyzableSampleReference;
      if (old == sample)
         return;
      // The old reference is detached only while it is still parented here, so one that has since
      // been given another parent keeps that parent.
      if (old != null && old.getParent() == this)
         old.setParent(null, null);
      analyzableSampleReference = sample;
      // The new reference is parented here before the event fires, so listeners already see it
      // attached.
      if (sample != null)
         sample.setParent(this, type().getAnalyzableSampleReference());
      changed(ID_ANALYZABLE_SAMPLE_REFERENCE, type().getAnalyzableSampleReference(), old, sample);
   }

   /**
    * Adds a listener of the sample reference member; the method below removes the same listener.
    */
   public void setAnalyzableSampleReferenceBlob(final ValueListener3 listener)
   {
      addMemberListener(ID_ANALYZABLE_SAMPLE_REFERENCE, listener);
   }

   public void setAnalyzableSampleReferenceString(final ValueListener3 listener)
   {
      removeMemberListener(ID_ANALYZABLE_SAMPLE_REFERENCE, listener);
   }

   // ---- root_key

   public int getRootKey()
   {
      return rootKey;
   }

   /**
    * Records the edit even when the value equals the current one, because the equality check lives
    * in storeRootKey. Only the store decides whether listeners hear anything.
    */
   public void setRootKey(final int value)
   {
      recordChange(type().getRootKey(), this, value);
      storeRootKey(value);
   }

   /**
    * Assigns without recording an edit, and no key range is enforced here. An equal value returns
    * before any event, so storeRootKey(60) on a root key of 60 notifies nobody.
    */
   public void storeRootKey(final int value)
   {
      final int old = rootKey;
      if (old == value)
         return;
      rootKey = value;
      changed(ID_ROOT_KEY, type().getRootKey(), old, value);
   }

   /**
    * Adds a root key listener; applyRootKeyObject below removes it.
    */
   public void setRootKeyObject(final ValueListener3 listener)
   {
      addMemberListener(ID_ROOT_KEY, listener);
   }

   public void applyRootKeyObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_ROOT_KEY, listener);
   }

   // ---- keytrack

   public double getKeytrack()
   {
      return keytrack;
   }

   /**
    * Same two steps as setRootKey: record, then store through storeKeytrack.
    */
   public void setKeytrack(final double value)
   {
      recordChange(type().getKeytrack(), this, value);
      storeKeytrack(value);
   }

   public void storeKeytrack(final double value)
   {
      final double old = keytrack;
      // Double.compare is used instead of ==. A NaN stored over NaN counts as equal and fires
      // nothing, while -0.0 stored over 0.0 counts as a change and fires.
      if (Double.compare(old, value) == 0)
         return;
      keytrack = value;
      changed(ID_KEYTRACK, type().getKeytrack(), old, value);
   }

   /**
    * Adds a keytrack listener; writeKeytrackObject below removes it.
    */
   public void storeKeytrackObject(final ValueListener3 listener)
   {
      addMemberListener(ID_KEYTRACK, listener);
   }

   public void writeKeytrackObject(final ValueListener3 listener)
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
      recordChange(type().getFineTune(), this, value);
      storeFineTune(value);
   }

   public void storeFineTune(final double value)
   {
      // The same Double.compare rule applies to every double member that follows, so each skips a
      // store only for a bit-for-bit equal value.
      final double old = fineTune;
      if (Double.compare(old, value) == 0)
         return;
      fineTune = value;
      changed(ID_FINE_TUNE, type().getFineTune(), old, value);
   }

   public void storeFineTuneObject(final ValueListener3 listener)
   {
      addMemberListener(ID_FINE_TUNE, listener);
   }

   public void writeFineTuneObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_FINE_TUNE, listener);
   }

   // ---- sampleStart

   public double getSampleStart()
   {
      return sampleStart;
   }

   public void setSampleStart(final double value)
   {
      recordChange(type().getSampleStart(), this, value);
      storeSampleStart(value);
   }

   public void storeSampleStart(final double value)
   {
      final double old = sampleStart;
      // Sample start and end are stored independently with no ordering check here, so a start of
      // 2.0 is accepted while the end is 1.0.
      if (Double.compare(old, value) == 0)
         return;
      sampleStart = value;
      changed(ID_SAMPLE_START, type().getSampleStart(), old, value);
   }

   public void storeSampleStartObject(final ValueListener3 listener)
   {
      addMemberListener(ID_SAMPLE_START, listener);
   }

   public void writeSampleStartObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_SAMPLE_START, listener);
   }

   // ---- sampleEnd

   public double getSampleEnd()
   {
      return sampleEnd;
   }

   public void setSampleEnd(final double value)
   {
      recordChange(type().getSampleEnd(), this, value);
      storeSampleEnd(value);
   }

   public void storeSampleEnd(final double value)
   {
      final double old = sampleEnd;
      if (Double.compare(old, value) == 0)
         return;
      sampleEnd = value;
      changed(ID_SAMPLE_END, type().getSampleEnd(), old, value);
   }

   public void storeSampleEndObject(final ValueListener3 listener)
   {
      addMemberListener(ID_SAMPLE_END, listener);
   }

   public void writeSampleEndObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_SAMPLE_END, listener);
   }

   // ---- loopStart

   public double getLoopStart()
   {
      return loopStart;
   }

   public void setLoopStart(final double value)
   {
      recordChange(type().getLoopStart(), this, value);
      storeLoopStart(value);
   }

   public void storeLoopStart(final double value)
   {
      final double old = loopStart;
      // Loop start is likewise not checked against loopEnd or against the sample range here.
      if (Double.compare(old, value) == 0)
         return;
      loopStart = value;
      changed(ID_LOOP_START, type().getLoopStart(), old, value);
   }

   public void storeLoopStartObject(final ValueListener3 listener)
   {
      addMemberListener(ID_LOOP_START, listener);
   }

   public void writeLoopStartObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_LOOP_START, listener);
   }

   // ---- loopEnd

   public double getLoopEnd()
   {
      return loopEnd;
   }

   public void setLoopEnd(final double value)
   {
      recordChange(type().getLoopEnd(), this, value);
      storeLoopEnd(value);
   }

   public void storeLoopEnd(final double value)
   {
      final double old = loopEnd;
      if (Double.compare(old, value) == 0)
         return;
      loopEnd = value;
      changed(ID_LOOP_END, type().getLoopEnd(), old, value);
   }

   public void storeLoopEndObject(final ValueListener3 listener)
   {
      addMemberListener(ID_LOOP_END, listener);
   }

   public void writeLoopEndObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_LOOP_END, listener);
   }

   // ---- loopCrossfadeLength

   public double getLoopCrossfadeLength()
   {
      return loopCrossfadeLength;
   }

   public void setLoopCrossfadeLength(final double value)
   {
      recordChange(type().getLoopCrossfadeLength(), this, value);
      storeLoopCrossfadeLength(value);
   }

   public void storeLoopCrossfadeLength(final double value)
   {
      final double old = loopCrossfadeLength;
      // Any length is accepted, negative ones included; only an unchanged value is skipped.
      if (Double.compare(old, value) == 0)
         return;
      loopCrossfadeLength = value;
      changed(ID_LOOP_CROSSFADE_LENGTH, type().getLoopCrossfadeLength(), old, value);
   }

   public void storeLoopCrossfadeLengthObject(final ValueListener3 listener)
   {
      addMemberListener(ID_LOOP_CROSSFADE_LENGTH, listener);
   }

   public void writeLoopCrossfadeLengthObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_LOOP_CROSSFADE_LENGTH, listener);
   }

   // ---- gainDb

   public double getGainDb()
   {
      return gainDb;
   }

   public void setGainDb(final double value)
   {
      recordChange(type().getGainDb(), this, value);
      storeGainDb(value);
   }

   public void storeGainDb(final double value)
   {
      final double old = gainDb;
      // The gain is kept in decibels as given; nothing here converts or limits it.
      if (Double.compare(old, value) == 0)
         return;
      gainDb = value;
      changed(ID_GAIN_DB, type().getGainDb(), old, value);
   }

   public void storeGainDbObject(final ValueListener3 listener)
   {
      addMemberListener(ID_GAIN_DB, listener);
   }

   public void writeGainDbObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_GAIN_DB, listener);
   }

   // ---- waveformScrollTime

   public double getWaveformScrollTime()
   {
      return waveformScrollTime;
   }

   public void setWaveformScrollTime(final double value)
   {
      recordChange(type().getWaveformScrollTime(), this, value);
      storeWaveformScrollTime(value);
   }

   public void storeWaveformScrollTime(final double value)
   {
      final double old = waveformScrollTime;
      if (Double.compare(old, value) == 0)
         return;
      waveformScrollTime = value;
      changed(ID_WAVEFORM_SCROLL_TIME, type().getWaveformScrollTime(), old, value);
   }

   public void storeWaveformScrollTimeObject(final ValueListener3 listener)
   {
      addMemberListener(ID_WAVEFORM_SCROLL_TIME, listener);
   }

   public void writeWaveformScrollTimeObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_WAVEFORM_SCROLL_TIME, listener);
   }

   // ---- manualBpm

   public double getManualBpm()
   {
      return manualBpm;
   }

   public void setManualBpm(final double value)
   {
      recordChange(type().getManualBpm(), this, value);
      storeManualBpm(value);
   }

   public void storeManualBpm(final double value)
   {
      final double old = manualBpm;
      // Starts at 60.0, so storeManualBpm(60.0) on a fresh object fires nothing, while 120.0 fires
      // with old value 60.0.
      if (Double.compare(old, value) == 0)
         return;
      manualBpm = value;
      changed(ID_MANUAL_BPM, type().getManualBpm(), old, value);
   }

   public void storeManualBpmObject(final ValueListener3 listener)
   {
      addMemberListener(ID_MANUAL_BPM, listener);
   }

   public void writeManualBpmObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_MANUAL_BPM, listener);
   }

   // ---- waveformVisibleLengthSeconds

   public double getWaveformVisibleLengthSeconds()
   {
      return waveformVisibleLengthSeconds;
   }

   public void setWaveformVisibleLengthSeconds(final double value)
   {
      recordChange(type().getWaveformVisibleLengthSeconds(), this, value);
      storeWaveformVisibleLengthSeconds(value);
   }

   public void storeWaveformVisibleLengthSeconds(final double value)
   {
      final double old = waveformVisibleLengthSeconds;
      // Starts at -1.0, so the first store of any other value, 0.0 included, fires a change.
      if (Double.compare(old, value) == 0)
         return;
      waveformVisibleLengthSeconds = value;
      changed(ID_WAVEFORM_VISIBLE_LENGTH_SECONDS, type().getWaveformVisibleLengthSeconds(), old, value);
   }

   public void storeWaveformVisibleLengthSecondsObject(final ValueListener3 listener)
   {
      addMemberListener(ID_WAVEFORM_VISIBLE_LENGTH_SECONDS, listener);
   }

   public void writeWaveformVisibleLengthSecondsObject(final ValueListener3 listener)
   {
      removeMemberListener(ID_WAVEFORM_VISIBLE_LENGTH_SECONDS, listener);
   }

   // ---- reverse

   public boolean isReverse()
   {
      return reverse;
   }

   public void setReverse(final boolean value)
   {
      recordChange(type().getReverse(), this, value);
      storeReverse(value);
   }

   public void storeReverse(final boolean value)
   {
      final boolean old = reverse;
      // Booleans compare with ==, so storing the current flag again is silent.
      if (old == value)
         return;
      reverse = value;
      changed(ID_REVERSE, type().getReverse(), old, value);
   }

   /**
    * Adds a reverse listener; applyReverseAux below removes it.
    */
   public void setReverseAux(final ValueListener3 listener)
   {
      addMemberListener(ID_REVERSE, listener);
   }

   public void applyReverseAux(final ValueListener3 listener)
   {
      removeMemberListener(ID_REVERSE, listener);
   }

   // ---- useAnalyzedBpm

   public boolean isUseAnalyzedBpm()
   {
      return useAnalyzedBpm;
   }

   public void setUseAnalyzedBpm(final boolean value)
   {
      recordChange(type().getUseAnalyzedBpm(), this, value);
      storeUseAnalyzedBpm(value);
   }

   public void storeUseAnalyzedBpm(final boolean value)
   {
      final boolean old = useAnalyzedBpm;
      if (old == value)
         return;
      useAnalyzedBpm = value;
      changed(ID_USE_ANALYZED_BPM, type().getUseAnalyzedBpm(), old, value);
   }

   /**
    * Adds a listener of the use-analyzed-BPM flag; applyUseAnalyzedBpmAux removes it.
    */
   public void setUseAnalyzedBpmAux(final ValueListener3 listener)
   {
      addMemberListener(ID_USE_ANALYZED_BPM, listener);
   }

   public void applyUseAnalyzedBpmAux(final ValueListener3 listener)
   {
      removeMemberListener(ID_USE_ANALYZED_BPM, listener);
   }

   // ---- useAnalyzedRootF0

   public boolean isUseAnalyzedRootF0()
   {
      return useAnalyzedRootF0;
   }

   public void setUseAnalyzedRootF0(final boolean value)
   {
      recordChange(type().getUseAnalyzedRootF0(), this, value);
      storeUseAnalyzedRootF0(value);
   }

   public void storeUseAnalyzedRootF0(final boolean value)
   {
      final boolean old = useAnalyzedRootF0;
      if (old == value)
         return;
      useAnalyzedRootF0 = value;
      changed(ID_USE_ANALYZED_ROOT_F0, type().getUseAnalyzedRootF0(), old, value);
   }

   public void setUseAnalyzedRootF0Aux(final ValueListener3 listener)
   {
      addMemberListener(ID_USE_ANALYZED_ROOT_F0, listener);
   }

   public void applyUseAnalyzedRootF0Aux(final ValueListener3 listener)
   {
      removeMemberListener(ID_USE_ANALYZED_ROOT_F0, listener);
   }

   // ---- loopMode

   public ExternalReference getLoopModeReference()
   {
      // The loop mode is handed out as an ExternalReference; it is null until a mode is stored.
      return loopMode;
   }

   public void setLoopMode(final LoopMode value)
   {
      // Null is accepted and recorded like any other mode.
      recordChange(type().getLoopMode(), this, value);
      storeLoopMode(value);
   }

   public void storeLoopMode(final LoopMode value)
   {
      final LoopMode old = loopMode;
      // Modes compare by identity, so on a fresh object storeLoopMode(null) returns early with no
      // event.
      if (old == value)
         return;
      loopMode = value;
      changed(ID_LOOP_MODE, type().getLoopMode(), old, value);
   }

   /**
    * Adds a loop mode listener; updateLoopMode below removes it.
    */
   public void writeLoopMode(final ValueListener3 listener)
   {
      addMemberListener(ID_LOOP_MODE, listener);
   }

   public void updateLoopMode(final ValueListener3 listener)
   {
      removeMemberListener(ID_LOOP_MODE, listener);
   }

   // ---- loopExitMode

   public ExternalReference getLoopExitModeReference()
   {
      // OFF on a fresh object, since the field starts there rather than at null.
      return loopExitMode;
   }

   public void setLoopExitMode(final LoopExitMode value)
   {
      recordChange(type().getLoopExitMode(), this, value);
      storeLoopExitMode(value);
   }

   public void storeLoopExitMode(final LoopExitMode value)
   {
      final LoopExitMode old = loopExitMode;
      // Identity comparison, as for the loop mode, so storing OFF on a fresh object fires nothing.
      if (old == value)
         return;
      loopExitMode = value;
      changed(ID_LOOP_EXIT_MODE, type().getLoopExitMode(), old, value);
   }

   /**
    * Adds a loop exit mode listener; updateLoopExitMode below removes it.
    */
   public void writeLoopExitMode(final ValueListener3 listener)
   {
      addMemberListener(ID_LOOP_EXIT_MODE, listener);
   }

   public void updateLoopExitMode(final ValueListener3 listener)
   {
      removeMemberListener(ID_LOOP_EXIT_MODE, listener);
   }
}
