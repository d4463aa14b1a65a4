/*
 * Keeps a sample's analysis settings and results as listenable members and links them to the
 * sample's analyzer. Each recording setter first records the edit against the member's descriptor
 * from SampleResource, then calls its Internal twin, which skips an equal value and otherwise
 * assigns and fires a member event under that member's id. The analyzer asks the wants methods
 * what to compute and reports back through the notify methods, which copy its results into the
 * available flags and fire an analysis-updated event. reanalyzeSample and analyzeFile both start
 * that cycle, the second by analysing the file in the background and feeding the result to the
 * analyzer.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ISampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * A single-sample resource (the object that {@link SampleResource} describes, class "abstract_single_sampler_resource"):
 * the sample it plays through its analyzer ({@code sample_reference_handle}, which holds the sample reference and its
 * analyses), the tempo set by hand or found by the analysis, which analyses are available, and which of them must be
 * kept available. Setters record an edit with the engine's change recorder; the {@code ...Internal} setters only
 * assign and tell the member's listeners.
 */
public abstract class Sample extends ModelObject
   implements ResourceObject, UpdateSource, com.drarovan.flt.document.core.master.AnalysisHost
{
   /**
    * Each id keys both the listeners added for a member and the events fired for it, so a listener
    * hears only the member whose id it was added under.
    */
   private static final int SAMPLE_REFERENCE_HANDLE = 16509;
   private static final int SAMPLE_ANALYSIS_UPDATED = 16514;
   private static final int SAMPLE_WAVEFORM_UPDATED = 16523;
   private static final int EXECUTE_TEXT_COMMAND = 2049;
   private static final int EXECUTE_COMMAND = 2050;
   private static final int ID_manualBpm = 16520;
   private static final int ID_analyzedBpm = 16591;
   private static final int ID_useAnalyzedRootF0 = 16582;
   private static final int ID_useAnalyzedBpm = 16583;
   private static final int ID_analyzedBpmAvailable = 16584;
   private static final int ID_analyzedOnsetsAvailable = 16585;
   private static final int ID_analyzedRootF0Available = 16586;
   private static final int ID_analyzedAmplitudeEnvelopeAvailable = 17147;
   private static final int ID_ensureAnalyzedBpmAvailable = 17088;
   private static final int ID_ensureAnalyzedOnsetsAvailable = 17089;
   private static final int ID_ensureAnalyzedRootF0Available = 17090;
   private static final int ID_ensureAnalyzedAmplitudeEnvelopeAvailable = 17143;

   /**
    * Package-private, so code in this package can read or assign these directly; a direct
    * assignment records no edit and fires no event, unlike the setters.
    */
   SampleAnalyzer sampleReferenceHandle;
   /**
    * Both tempos start at 60 and stay there until set by hand or copied from the analyzer's pitch
    * in notifyPitchChanged.
    */
   double manualBpm = 60.0D;
   double analyzedBpm = 60.0D;
   boolean useAnalyzedRootF0 = false;
   /**
    * True by default, so a fresh sample already makes wantsBpm answer true even while no ensure
    * flag is set.
    */
   boolean useAnalyzedBpm = true;
   boolean analyzedBpmAvailable = false;
   boolean analyzedOnsetsAvailable = false;
   boolean analyzedRootF0Available = false;
   boolean analyzedAmplitudeEnvelopeAvailable = false;
   boolean ensureAnalyzedBpmAvailable = false;
   boolean ensureAnalyzedOnsetsAvailable = false;
   boolean ensureAnalyzedRootF0Available = false;
   boolean ensureAnalyzedAmplitudeEnvelopeAvailable = false;

   private PlaybackParam playbackParam;

   protected Sample()
   {
   }

   /** The playback state of the sample that its views follow (made with the first view that asks). */
   public PlaybackParam getPlaybackParam()
   {
      // Made on the first call and then kept, so every later caller gets the same object; a
      // subclass picks its type by overriding createPlaybackParam.
      if (playbackParam == null)
         playbackParam = createPlaybackParam();
      return playbackParam;
   }

   protected PlaybackParam createPlaybackParam()
   {
      // Called from getPlaybackParam only while no playback state is held yet.
      return new PlaybackParam();
   }

   private SamplerEditorState settings;

   /** The state of the sample's editor (its page, its snapping), made when first asked for. */
   public SamplerEditorState getSettings()
   {
      // Made lazily like the playback state; it is not one of the listenable members, so no member
      // event reports it.
      if (settings == null)
         settings = new SamplerEditorState();
      return settings;
   }

   /** {@link #getCapability(Class)} under the name the sampler panels use. */
   public <T> T getComponent(final Class<T> type)
   {
      return getCapability(type);
   }

   /** The sample as the capability of the type (a warp handler, a hosted resource), or null when it has none. */
   public <T> T getCapability(final Class<T> type)
   {
      // Decided by the runtime class of this sample: asking for Sample or any type it implements
      // returns this, cast; any other type gives null, and a null type throws NullPointerException
      // from isInstance.
      return type.isInstance(this) ? type.cast(this) : null;
   }

   private static SampleResource type()
   {
      // Every member descriptor used for change records and events below comes from this one
      // SampleResource instance.
      return SampleResource.INSTANCE;
   }

   /** The relation that holds the sample (its parent's reference, member 1912). */
   public MetadataHolder getParentReference()
   {
      return getParent();
   }

   // ---- sample_reference_handle: the analyzer of the sample (a strong reference)

   public SampleAnalyzer getSampleReferenceHandle()
   {
      return sampleReferenceHandle;
   }

   public void setSampleReferenceHandle(final ISampleAnalyzer analyzer)
   {
      // Only the SampleAnalyzer implementation is accepted; with assertions off, another
      // ISampleAnalyzer gets past here and the cast below throws ClassCastException, while null
      // passes and clears the handle.
      assert Checks.check(analyzer == null || analyzer instanceof SampleAnalyzer);
      // The edit is recorded before the internal setter runs its equality check, so setting the
      // same analyzer again still records a change.
      recordChange(type().sampleReferenceHandle(), this, analyzer);
      setSampleReferenceHandleInternal((SampleAnalyzer) analyzer);
   }

   public void setSampleReferenceHandleInternal(final SampleAnalyzer analyzer)
   {
      final SampleAnalyzer old = sampleReferenceHandle;
      // Compared by identity: passing the analyzer already held returns here and fires nothing.
      if (old == analyzer)
         return;
      sampleReferenceHandle = analyzer;
      // Only a new non-null analyzer is given its parent; with null the field is just cleared.
      if (analyzer != null)
         analyzer.setParent(this, type().sampleReferenceHandle()); // the analyzer reports to its host, this sample
      // The event carries the old and the new analyzer, so with null the old one is still reported
      // as the old value.
      fireMemberChanged(SAMPLE_REFERENCE_HANDLE, new ValueContext(this, type().sampleReferenceHandle(), old, analyzer));
   }

   public void addSampleReferenceHandleListener(final ValueListener3 listener)
   {
      addMemberListener(SAMPLE_REFERENCE_HANDLE, listener);
   }

   public void removeSampleReferenceHandleListener(final ValueListener3 listener)
   {
      removeMemberListener(SAMPLE_REFERENCE_HANDLE, listener);
   }

   /** The analyzer of the sample (its reference handle). */
   public SampleAnalyzer getAnalyzer()
   {
      // Returns the same field as getSampleReferenceHandle; the analysis code below goes through
      // this name.
      return getSampleReferenceHandle();
   }

   // ---- from SampleResource.2.java (the hand-written sample resource)

   /** The name of the sample (its reference's name), or "" while it has none. */
   public String getName() {
       var sr = getSampleReference();
       return sr != null ? sr.getName() : "";
   }

   public SampleReference2 getSampleReference() {
       // Null when no analyzer is set; otherwise whatever reference the analyzer holds, which
       // getName turns into "" when null.
       return getAnalyzer() != null ? getAnalyzer().getSampleReference() : null;
   }

   // ---- manualBpm

   public double getManualBpm()
   {
      return manualBpm;
   }

   protected void setManualBpm(final double value)
   {
      // Record first, then assign and fire; calling the Internal setter directly changes the value
      // without recording an edit.
      recordChange(type().manualBpm(), this, value);
      setManualBpmInternal(value);
   }

   public void setManualBpmInternal(final double value)
   {
      final double old = manualBpm;
      // Exact double comparison: 120.0 after 120.0 fires nothing, while NaN never equals itself,
      // so storing NaN fires each time.
      if (old == value)
         return;
      manualBpm = value;
      fireMemberChanged(ID_manualBpm, new ValueContext(this, type().manualBpm(), old, value));
   }

   public void addManualBpmListener(final ValueListener3 listener)
   {
      addMemberListener(ID_manualBpm, listener);
   }

   public void removeManualBpmListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_manualBpm, listener);
   }

   // ---- analyzedBpm

   public double getAnalyzedBpm()
   {
      return analyzedBpm;
   }

   /**
    * The analyzed tempo has no recording setter; notifyPitchChanged sets it from the analyzer's
    * pitch.
    */
   public void setAnalyzedBpmInternal(final double value)
   {
      final double old = analyzedBpm;
      if (old == value)
         return;
      analyzedBpm = value;
      fireMemberChanged(ID_analyzedBpm, new ValueContext(this, type().analyzedBpm(), old, value));
   }

   public void addAnalyzedBpmListener(final ValueListener3 listener)
   {
      addMemberListener(ID_analyzedBpm, listener);
   }

   public void removeAnalyzedBpmListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_analyzedBpm, listener);
   }

   // ---- useAnalyzedRootF0

   public boolean isUseAnalyzedRootF0()
   {
      return useAnalyzedRootF0;
   }

   protected void setUseAnalyzedRootF0(final boolean value)
   {
      recordChange(type().useAnalyzedRootF0(), this, value);
      setUseAnalyzedRootF0Internal(value);
   }

   public void setUseAnalyzedRootF0Internal(final boolean value)
   {
      final boolean old = useAnalyzedRootF0;
      if (old == value)
         return;
      useAnalyzedRootF0 = value;
      fireMemberChanged(ID_useAnalyzedRootF0, new ValueContext(this, type().useAnalyzedRootF0(), old, value));
   }

   public void addUseAnalyzedRootF0Listener(final ValueListener3 listener)
   {
      addMemberListener(ID_useAnalyzedRootF0, listener);
   }

   public void removeUseAnalyzedRootF0Listener(final ValueListener3 listener)
   {
      removeMemberListener(ID_useAnalyzedRootF0, listener);
   }

   // ---- useAnalyzedBpm

   public boolean isUseAnalyzedBpm()
   {
      return useAnalyzedBpm;
   }

   protected void setUseAnalyzedBpm(final boolean value)
   {
      recordChange(type().useAnalyzedBpm(), this, value);
      setUseAnalyzedBpmInternal(value);
   }

   public void setUseAnalyzedBpmInternal(final boolean value)
   {
      final boolean old = useAnalyzedBpm;
      if (old == value)
         return;
      useAnalyzedBpm = value;
      fireMemberChanged(ID_useAnalyzedBpm, new ValueContext(this, type().useAnalyzedBpm(), old, value));
   }

   public void addUseAnalyzedBpmListener(final ValueListener3 listener)
   {
      addMemberListener(ID_useAnalyzedBpm, listener);
   }

   public void removeUseAnalyzedBpmListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_useAnalyzedBpm, listener);
   }

   // ---- isAnalyzedBpmAvailable

   public boolean isAnalyzedBpmAvailable()
   {
      return analyzedBpmAvailable;
   }

   public void setAnalyzedBpmAvailableInternal(final boolean value)
   {
      // The four available flags have only Internal setters: the notify methods set them from the
      // analyzer and reanalyzeSample clears them.
      final boolean old = analyzedBpmAvailable;
      if (old == value)
         return;
      analyzedBpmAvailable = value;
      fireMemberChanged(ID_analyzedBpmAvailable, new ValueContext(this, type().isAnalyzedBpmAvailable(), old, value));
   }

   public void addAnalyzedBpmAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_analyzedBpmAvailable, listener);
   }

   public void removeAnalyzedBpmAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_analyzedBpmAvailable, listener);
   }

   // ---- isAnalyzedOnsetsAvailable

   public boolean isAnalyzedOnsetsAvailable()
   {
      return analyzedOnsetsAvailable;
   }

   public void setAnalyzedOnsetsAvailableInternal(final boolean value)
   {
      final boolean old = analyzedOnsetsAvailable;
      if (old == value)
         return;
      analyzedOnsetsAvailable = value;
      fireMemberChanged(ID_analyzedOnsetsAvailable, new ValueContext(this, type().isAnalyzedOnsetsAvailable(), old, value));
   }

   public void addAnalyzedOnsetsAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_analyzedOnsetsAvailable, listener);
   }

   public void removeAnalyzedOnsetsAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_analyzedOnsetsAvailable, listener);
   }

   // ---- isAnalyzedRootF0Available

   public boolean isAnalyzedRootF0Available()
   {
      return analyzedRootF0Available;
   }

   public void setAnalyzedRootF0AvailableInternal(final boolean value)
   {
      final boolean old = analyzedRootF0Available;
      if (old == value)
         return;
      analyzedRootF0Available = value;
      fireMemberChanged(ID_analyzedRootF0Available, new ValueContext(this, type().isAnalyzedRootF0Available(), old, value));
   }

   public void addAnalyzedRootF0AvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_analyzedRootF0Available, listener);
   }

   public void removeAnalyzedRootF0AvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_analyzedRootF0Available, listener);
   }

   // ---- isAnalyzedAmplitudeEnvelopeAvailable

   public boolean isAnalyzedAmplitudeEnvelopeAvailable()
   {
      return analyzedAmplitudeEnvelopeAvailable;
   }

   public void setAnalyzedAmplitudeEnvelopeAvailableInternal(final boolean value)
   {
      final boolean old = analyzedAmplitudeEnvelopeAvailable;
      if (old == value)
         return;
      analyzedAmplitudeEnvelopeAvailable = value;
      fireMemberChanged(ID_analyzedAmplitudeEnvelopeAvailable, new ValueContext(this, type().isAnalyzedAmplitudeEnvelopeAvailable(), old, value));
   }

   public void addAnalyzedAmplitudeEnvelopeAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_analyzedAmplitudeEnvelopeAvailable, listener);
   }

   public void removeAnalyzedAmplitudeEnvelopeAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_analyzedAmplitudeEnvelopeAvailable, listener);
   }

   // ---- ensureAnalyzedBpmAvailable

   public boolean isEnsureAnalyzedBpmAvailable()
   {
      return ensureAnalyzedBpmAvailable;
   }

   public void setEnsureAnalyzedBpmAvailable(final boolean value)
   {
      // wantsBpm ors this flag with useAnalyzedBpm, so turning it off still leaves the tempo
      // wanted while the analyzed tempo is used.
      recordChange(type().ensureAnalyzedBpmAvailable(), this, value);
      setEnsureAnalyzedBpmAvailableInternal(value);
   }

   public void setEnsureAnalyzedBpmAvailableInternal(final boolean value)
   {
      final boolean old = ensureAnalyzedBpmAvailable;
      if (old == value)
         return;
      ensureAnalyzedBpmAvailable = value;
      fireMemberChanged(ID_ensureAnalyzedBpmAvailable, new ValueContext(this, type().ensureAnalyzedBpmAvailable(), old, value));
   }

   public void addEnsureAnalyzedBpmAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_ensureAnalyzedBpmAvailable, listener);
   }

   public void removeEnsureAnalyzedBpmAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_ensureAnalyzedBpmAvailable, listener);
   }

   // ---- ensureAnalyzedOnsetsAvailable

   public boolean isEnsureAnalyzedOnsetsAvailable()
   {
      return ensureAnalyzedOnsetsAvailable;
   }

   public void setEnsureAnalyzedOnsetsAvailable(final boolean value)
   {
      // wantsOnsets reads only this flag when the analyzer asks.
      recordChange(type().ensureAnalyzedOnsetsAvailable(), this, value);
      setEnsureAnalyzedOnsetsAvailableInternal(value);
   }

   public void setEnsureAnalyzedOnsetsAvailableInternal(final boolean value)
   {
      final boolean old = ensureAnalyzedOnsetsAvailable;
      if (old == value)
         return;
      ensureAnalyzedOnsetsAvailable = value;
      fireMemberChanged(ID_ensureAnalyzedOnsetsAvailable, new ValueContext(this, type().ensureAnalyzedOnsetsAvailable(), old, value));
   }

   public void addEnsureAnalyzedOnsetsAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_ensureAnalyzedOnsetsAvailable, listener);
   }

   public void removeEnsureAnalyzedOnsetsAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_ensureAnalyzedOnsetsAvailable, listener);
   }

   // ---- ensureAnalyzedRootF0Available

   public boolean isEnsureAnalyzedRootF0Available()
   {
      return ensureAnalyzedRootF0Available;
   }

   public void setEnsureAnalyzedRootF0Available(final boolean value)
   {
      // wantsTone reads this flag, while wantsPitch reads useAnalyzedRootF0 instead.
      recordChange(type().ensureAnalyzedRootF0Available(), this, value);
      setEnsureAnalyzedRootF0AvailableInternal(value);
   }

   public void setEnsureAnalyzedRootF0AvailableInternal(final boolean value)
   {
      final boolean old = ensureAnalyzedRootF0Available;
      if (old == value)
         return;
      ensureAnalyzedRootF0Available = value;
      fireMemberChanged(ID_ensureAnalyzedRootF0Available, new ValueContext(this, type().ensureAnalyzedRootF0Available(), old, value));
   }

   public void addEnsureAnalyzedRootF0AvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_ensureAnalyzedRootF0Available, listener);
   }

   public void removeEnsureAnalyzedRootF0AvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_ensureAnalyzedRootF0Available, listener);
   }

   // ---- ensureAnalyzedAmplitudeEnvelopeAvailable

   public boolean isEnsureAnalyzedAmplitudeEnvelopeAvailable()
   {
      return ensureAnalyzedAmplitudeEnvelopeAvailable;
   }

   public void setEnsureAnalyzedAmplitudeEnvelopeAvailable(final boolean value)
   {
      recordChange(type().ensureAnalyzedAmplitudeEnvelopeAvailable(), this, value);
      setEnsureAnalyzedAmplitudeEnvelopeAvailableInternal(value);
   }

   public void setEnsureAnalyzedAmplitudeEnvelopeAvailableInternal(final boolean value)
   {
      final boolean old = ensureAnalyzedAmplitudeEnvelopeAvailable;
      if (old == value)
         return;
      ensureAnalyzedAmplitudeEnvelopeAvailable = value;
      fireMemberChanged(ID_ensureAnalyzedAmplitudeEnvelopeAvailable, new ValueContext(this, type().ensureAnalyzedAmplitudeEnvelopeAvailable(), old, value));
   }

   public void addEnsureAnalyzedAmplitudeEnvelopeAvailableListener(final ValueListener3 listener)
   {
      addMemberListener(ID_ensureAnalyzedAmplitudeEnvelopeAvailable, listener);
   }

   public void removeEnsureAnalyzedAmplitudeEnvelopeAvailableListener(final ValueListener3 listener)
   {
      removeMemberListener(ID_ensureAnalyzedAmplitudeEnvelopeAvailable, listener);
   }

   // ---- events

   /** Tells the listeners that the analyses of the sample were updated. */
   public void fireSampleAnalysisUpdated(final SampleAnalysisEvent event)
   {
      // The event must name this very sample; the notify methods build theirs with this sample.
      assert Checks.check(event != null && event.getSample() == this);
      // Sent under its own id, apart from the member ids, so only listeners added through
      // addSampleAnalysisUpdatedListener hear it.
      fireMemberChanged(SAMPLE_ANALYSIS_UPDATED, event);
   }

   public void addSampleAnalysisUpdatedListener(final ValueListener3 listener)
   {
      addMemberListener(SAMPLE_ANALYSIS_UPDATED, listener);
   }

   public void removeSampleAnalysisUpdatedListener(final ValueListener3 listener)
   {
      removeMemberListener(SAMPLE_ANALYSIS_UPDATED, listener);
   }

   /** Tells the listeners that the waveform of the sample was updated. */
   public void fireSampleWaveformUpdated(final SampleWaveformEvent event)
   {
      assert Checks.check(event != null && event.getSample() == this);
      // Like analysis updates, waveform updates have their own id and carry the caller's event
      // unchanged.
      fireMemberChanged(SAMPLE_WAVEFORM_UPDATED, event);
   }

   public void addSampleWaveformUpdatedListener(final ValueListener3 listener)
   {
      addMemberListener(SAMPLE_WAVEFORM_UPDATED, listener);
   }

   public void removeSampleWaveformUpdatedListener(final ValueListener3 listener)
   {
      removeMemberListener(SAMPLE_WAVEFORM_UPDATED, listener);
   }

   // ---- actions

   /** Runs a command given as text: the listeners of the action hear it (with the text). */
   public void executeTextCommand(final String command)
   {
      assert Checks.check(command != null);
      // The command text travels as the new value with no old value; the action name stands where
      // a member descriptor goes for the members.
      fireMemberChanged(EXECUTE_TEXT_COMMAND, new ValueContext(this, "execute_text_command", null, command));
   }

   /** Runs the object's command: the listeners of the action hear it. */
   public void executeCommand()
   {
      // Carries no value: listeners learn only that the action ran.
      fireMemberChanged(EXECUTE_COMMAND, new ValueContext(this, "execute_command"));
   }

   /**
    * Analyses the sample again: the analyses are no longer available until the analyzer has computed them anew (it
    * tells its host, which sets them available and fires {@link #fireSampleAnalysisUpdated}).
    */
   public void reanalyzeSample()
   {
      final SampleAnalyzer analyzer = getAnalyzer();
      // Without an analyzer there is nothing to rerun, and the available flags stay as they were.
      if (analyzer == null)
         return;
      // Flags are cleared before the refresh is scheduled, so listeners see each analysis go
      // unavailable first; a flag already false fires nothing.
      setAnalyzedBpmAvailableInternal(false);
      setAnalyzedOnsetsAvailableInternal(false);
      setAnalyzedRootF0AvailableInternal(false);
      setAnalyzedAmplitudeEnvelopeAvailableInternal(false);
      analyzer.scheduleRefresh();
   }

   // ---- the analyses of the sample's file

   /**
    * Analyses the sample's file in the background ({@link AnalyzeSampleTask}): its onsets, pitch and tempo go to the
    * sample's analyzer, which tells this sample, its host. Nothing runs without an application to run it on.
    */
   public void analyzeFile()
   {
      final SampleReference2 sample = getSampleReference();
      final java.io.File file = sample == null ? null : sample.getFile();
      // Needs both a file behind the sample reference and an application that is a TaskHost;
      // otherwise it returns without analysing or logging.
      if (file == null || !(com.drarovan.flt.app.Application.getInstance() instanceof final TaskHost host))
         return;
      // The task gets a new analyzer of the unnamed package, not the sample's own SampleAnalyzer,
      // plus a stream over the file; its listener forwards the result.
      final AnalyzeSampleTask task = new AnalyzeSampleTask(new unnamed.SampleAnalyzer(sample.getName(),
         AnalysisModule.LOCALIZATION), new com.drarovan.base.io.DataStream(file),
         new com.drarovan.base.async.ResultListener()
         {
            // The result reaches takeAnalysis through the host's asyncExec, not on the calling
            // thread; the host must also be an ActionRegistry, since it is cast to one.
            @Override
            public void onSuccess(final Object result)
            {
               ((ActionRegistry) host).asyncExec(() -> takeAnalysis(((AnalysisContext) result).getAnalysis(file)));
            }

            // A failure only logs a warning with the file and message; the flags and the analyzer
            // are left as they were.
            @Override
            public void onFailure(final Exception error)
            {
               Checks.LOG.warning("cannot analyse " + file + ": " + error.getMessage());
            }
         });
      // The task runs through the host's executeInBackground with its own TaskController.
      host.executeInBackground(() -> task.run(new TaskController()));
   }

   /** Gives the analyzer what the analysis of the file found (it tells the sample). */
   private void takeAnalysis(final AnalysisContext.Analysis analysis)
   {
      final SampleAnalyzer analyzer = getAnalyzer();
      // The analyzer may have been cleared while the task ran; then, or with a null analysis, the
      // result is dropped.
      if (analyzer == null || analysis == null)
         return;
      // Onsets become a MaxSegmentTree built from the onset curve, and the pitch becomes a
      // SpectralSeries, before any tempo is applied.
      analyzer.onOnsetsSet(com.drarovan.flt.document.core.master.MaxSegmentTree.fromCurve(analysis.onsets()));
      analyzer.onToneSet(com.drarovan.flt.document.core.master.SpectralSeries.of(analysis.pitch()));
      // A tempo of 0, a negative one or NaN fails this test and is skipped; a tempo of 128 is
      // passed on with a new change set.
      if (analysis.bpm() > 0) // the tempo found, folded into range as the analyzer's own analyses are
         analyzer.applyBpm(SampleFileOperations.getInstance().createAnalyzer(), analysis.bpm(), false, true,
            new ChangeSet());
   }

   @Override
   public boolean wantsOnsets(final SampleAnalyzer analyzer)
   {
      // Onsets are computed only while they must be kept available.
      return isEnsureAnalyzedOnsetsAvailable();
   }

   @Override
   public boolean wantsTone(final SampleAnalyzer analyzer)
   {
      return isEnsureAnalyzedRootF0Available();
   }

   @Override
   public boolean wantsPitch(final SampleAnalyzer analyzer)
   {
      // The pitch is wanted only while the analyzed root is used, not merely while it must be
      // available.
      return isUseAnalyzedRootF0();
   }

   @Override
   public boolean wantsBpm(final SampleAnalyzer analyzer)
   {
      // With the defaults (ensure false, use true) this answers true; only turning off both flags
      // makes it false.
      return isEnsureAnalyzedBpmAvailable() || isUseAnalyzedBpm();
   }

   @Override
   public void notifyOnsetsChanged(final SampleAnalyzer analyzer)
   {
      // Availability follows what the analyzer holds now, so it can also turn false; the update
      // event fires even when the flag is unchanged.
      setAnalyzedOnsetsAvailableInternal(analyzer.hasOnsets());
      fireSampleAnalysisUpdated(new SampleAnalysisEvent(this));
   }

   @Override
   public void notifyToneChanged(final SampleAnalyzer analyzer)
   {
      // Same pattern as onsets: copy the analyzer's answer, then always fire the analysis update.
      setAnalyzedRootF0AvailableInternal(analyzer.hasTone());
      fireSampleAnalysisUpdated(new SampleAnalysisEvent(this));
   }

   /** The analyzer found the sample's tempo (its "pitch"). */
   @Override
   public void notifyPitchChanged(final SampleAnalyzer analyzer)
   {
      // The tempo is set before its availability flag, so a listener woken by the flag already
      // reads the new tempo.
      setAnalyzedBpmInternal(analyzer.getPitch());
      setAnalyzedBpmAvailableInternal(analyzer.hasPitch());
      fireSampleAnalysisUpdated(new SampleAnalysisEvent(this));
   }

   // ---- from the hand-written sample resource

   /** Sets the analyzer of the sample (with the sample reference it holds). */
   protected final void attachAnalyzer(final SampleAnalyzer analyzer)
   {
      // Goes through the Internal setter, so attaching records no edit; unlike
      // setSampleReferenceHandle, null fails this assertion.
      assert Invariants.check(analyzer != null);
      setSampleReferenceHandleInternal(analyzer);
   }

   public int getVersion()
   {
      return 33;
   }

   public String getTypeName()
   {
      // The same text as the name of ResourceType.SAMPLE.
      return "SAMPLE";
   }
}
