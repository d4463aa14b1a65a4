/*
 * Describes the sample resource type to a property model: it declares sixteen member descriptors
 * (one analyzer reference, two BPM doubles, ten boolean flags, two events and one action) and maps
 * their numeric ids onto the fields, getters, setters, listener methods, events and actions of a
 * Sample. Each descriptor is created by its accessor on first call and kept in a static field, and
 * collectMembers calls every accessor, so registering members also builds them. Generic calls come
 * in through the ModelObject-typed overrides at the end, are cast to Sample and routed to a
 * Sample-typed handler that switches on the id. Ids a handler does not list go to the matching
 * superclass method, while a few ids without a descriptor here (1912, 2049, 2050) are still
 * answered directly.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ISampleAnalyzer;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleAnalyzerClass;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.type.Types;
import java.util.List;

/**
 * One shared INSTANCE serves every Sample; the per-object state lives in Sample, and this class
 * only holds descriptors and id dispatch.
 */
public class SampleResource extends ResourceClass {
   /**
    * True when assertions are disabled for this class, so every guard of the form
    * !assertionsDisabled && !Checks.verify(...) runs its check only when assertions are enabled;
    * with them off, nulls and a zero id pass straight into the switches.
    */
   static final boolean assertionsDisabled = !SampleResource.class.desiredAssertionStatus();
   /**
    * Static initializers run in textual order, so assertionsDisabled is set before this
    * constructor runs, and the explicit null initializers of the descriptor fields below run only
    * after it returns; the accessors pass INSTANCE to each descriptor, so they rely on this field
    * already being assigned.
    */
   public static final SampleResource INSTANCE = new SampleResource();
   /**
    * Descriptor caches shared by all instances of this class and its subclasses; each is null
    * until its accessor is first called and is only assigned inside that accessor.
    */
   private static FileItemParameter sampleReferenceHandle = null;
   private static DoubleDescriptor manualBpm = null;
   private static DoubleDescriptor analyzedBpm = null;
   private static BooleanOption useAnalyzedBpm = null;
   private static BooleanOption useAnalyzedRootF0 = null;
   private static BooleanOption isAnalyzedBpmAvailable = null;
   private static BooleanOption isAnalyzedOnsetsAvailable = null;
   private static BooleanOption isAnalyzedRootF0Available = null;
   private static BooleanOption isAnalyzedAmplitudeEnvelopeAvailable = null;
   private static BooleanOption ensureAnalyzedBpmAvailable = null;
   private static BooleanOption ensureAnalyzedOnsetsAvailable = null;
   private static BooleanOption ensureAnalyzedRootF0Available = null;
   private static BooleanOption ensureAnalyzedAmplitudeEnvelopeAvailable = null;
   /**
    * Event descriptors; their ids 16514 and 16523 are the keys used by createSampleEvent,
    * fireSampleEvent and the event listener methods.
    */
   private static InvokedEventProperty sampleAnalysisUpdated = null;
   private static InvokedEventProperty sampleWaveformUpdated = null;
   /**
    * Action descriptor; its id 17092 is the key invokeSampleAction uses to call reanalyzeSample on
    * the Sample.
    */
   private static InvokedActionProperty reanalyzeSample = null;

   /**
    * Private, so outside code reaches this type only through INSTANCE or a subclass.
    */
   private SampleResource() {
      super("abstract_single_sampler_resource", 5574);
   }

   /**
    * Lets a subclass register itself under its own name and id while inheriting all the Sample
    * dispatch below.
    */
   protected SampleResource(String name, int id) {
      super(name, id);
   }

   @Override
   public void registerMembers() {
      // Fills the superclass's memberList, which is reached through the class name rather than an
      // instance field.
      this.collectMembers(ResourceClass.memberList);
   }

   @Override
   protected void collectMembers(List members) {
      // Superclass members are added first, so the inherited descriptors precede the sixteen added
      // here.
      super.collectMembers(members);
      // Each call below goes through the lazy accessor, so this is also the point where any
      // descriptor not yet built is created.
      this.addMember(this.sampleReferenceHandle(), members);
      this.addMember(this.manualBpm(), members);
      this.addMember(this.analyzedBpm(), members);
      this.addMember(this.useAnalyzedBpm(), members);
      this.addMember(this.useAnalyzedRootF0(), members);
      this.addMember(this.isAnalyzedBpmAvailable(), members);
      this.addMember(this.isAnalyzedOnsetsAvailable(), members);
      this.addMember(this.isAnalyzedRootF0Available(), members);
      this.addMember(this.isAnalyzedAmplitudeEnvelopeAvailable(), members);
      this.addMember(this.ensureAnalyzedBpmAvailable(), members);
      this.addMember(this.ensureAnalyzedOnsetsAvailable(), members);
      this.addMember(this.ensureAnalyzedRootF0Available(), members);
      this.addMember(this.ensureAnalyzedAmplitudeEnvelopeAvailable(), members);
      // Events and the action are registered in the same list as the value descriptors, after
      // them.
      this.addMember(this.sampleAnalysisUpdated(), members);
      this.addMember(this.sampleWaveformUpdated(), members);
      this.addMember(this.reanalyzeSample(), members);
   }

   @Override
   public void initialize() {
      // Adds nothing beyond the superclass step; all descriptor setup happens lazily in the
      // accessors.
      super.initialize();
   }

   @Override
   public Class getObjectClass() {
      // Objects of this resource are handled as Sample, which is why every generic override below
      // casts its argument to Sample; a different object type there throws ClassCastException.
      return Sample.class;
   }

   @Override
   public String getCategory() {
      return "sampling";
   }

   public FileItemParameter sampleReferenceHandle() {
      // Created on first call only; later calls return the same descriptor, so settings applied
      // right after construction are applied once.
      if (sampleReferenceHandle == null) {
         // Id 16509 is the key the reference handlers switch on; the target class is the sample
         // analyzer class and the strength is STRONG.
         sampleReferenceHandle = new FileItemParameter("sample_reference_handle", 16509, INSTANCE, SampleAnalyzerClass.INSTANCE, ReferenceStrength.STRONG, "sample_reference_handle", false, 410);
      }

      // Same post-check as every accessor: with assertions enabled a null result throws
      // AssertionError, otherwise the cached descriptor is returned.
      if (!assertionsDisabled && !Checks.verify(sampleReferenceHandle != null)) {
         throw new AssertionError();
      } else {
         return sampleReferenceHandle;
      }
   }

   public DoubleDescriptor manualBpm() {
      if (manualBpm == null) {
         // Id 16520 is the manual BPM key in the double handlers; this descriptor gets no extra
         // attribute, unlike analyzedBpm.
         manualBpm = new DoubleDescriptor("manual_bpm", 16520, INSTANCE, 60.0D, 410, 20.0D, 666.0D);
      }

      if (!assertionsDisabled && !Checks.verify(manualBpm != null)) {
         throw new AssertionError();
      } else {
         return manualBpm;
      }
   }

   public DoubleDescriptor analyzedBpm() {
      if (analyzedBpm == null) {
         // Id 16591 is the analyzed BPM key; it shares the same numeric arguments as manualBpm
         // except for 389 in place of 410.
         analyzedBpm = new DoubleDescriptor("analyzed_bpm", 16591, INSTANCE, 60.0D, 389, 20.0D, 666.0D);
         // Set only once, inside the creation branch, so repeated accessor calls do not reapply
         // it.
         analyzedBpm.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(analyzedBpm != null)) {
         throw new AssertionError();
      } else {
         return analyzedBpm;
      }
   }

   public BooleanOption useAnalyzedBpm() {
      if (useAnalyzedBpm == null) {
         // Differs from useAnalyzedRootF0 below only in its name, its id (16583 versus 16582) and
         // the boolean argument, which is true here and false there.
         useAnalyzedBpm = new BooleanOption("use_analyzed_bpm", 16583, INSTANCE, true, 410);
      }

      if (!assertionsDisabled && !Checks.verify(useAnalyzedBpm != null)) {
         throw new AssertionError();
      } else {
         return useAnalyzedBpm;
      }
   }

   public BooleanOption useAnalyzedRootF0() {
      if (useAnalyzedRootF0 == null) {
         useAnalyzedRootF0 = new BooleanOption("use_analyzed_root_f0", 16582, INSTANCE, false, 410);
      }

      if (!assertionsDisabled && !Checks.verify(useAnalyzedRootF0 != null)) {
         throw new AssertionError();
      } else {
         return useAnalyzedRootF0;
      }
   }

   public BooleanOption isAnalyzedBpmAvailable() {
      if (isAnalyzedBpmAvailable == null) {
         // The four availability flags (ids 16584, 16585, 16586, 17147) share the trailing
         // argument 389 with analyzedBpm and all carry not_engine.
         isAnalyzedBpmAvailable = new BooleanOption("is_analyzed_bpm_available", 16584, INSTANCE, false, 389);
         isAnalyzedBpmAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(isAnalyzedBpmAvailable != null)) {
         throw new AssertionError();
      } else {
         return isAnalyzedBpmAvailable;
      }
   }

   public BooleanOption isAnalyzedOnsetsAvailable() {
      if (isAnalyzedOnsetsAvailable == null) {
         isAnalyzedOnsetsAvailable = new BooleanOption("is_analyzed_onsets_available", 16585, INSTANCE, false, 389);
         isAnalyzedOnsetsAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(isAnalyzedOnsetsAvailable != null)) {
         throw new AssertionError();
      } else {
         return isAnalyzedOnsetsAvailable;
      }
   }

   public BooleanOption isAnalyzedRootF0Available() {
      if (isAnalyzedRootF0Available == null) {
         isAnalyzedRootF0Available = new BooleanOption("is_analyzed_root_f0_available", 16586, INSTANCE, false, 389);
         isAnalyzedRootF0Available.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(isAnalyzedRootF0Available != null)) {
         throw new AssertionError();
      } else {
         return isAnalyzedRootF0Available;
      }
   }

   public BooleanOption isAnalyzedAmplitudeEnvelopeAvailable() {
      if (isAnalyzedAmplitudeEnvelopeAvailable == null) {
         // Its id 17147 is out of sequence with the other availability flags, so the boolean
         // switches list it last.
         isAnalyzedAmplitudeEnvelopeAvailable = new BooleanOption("is_analyzed_amplitude_envelope_available", 17147, INSTANCE, false, 389);
         isAnalyzedAmplitudeEnvelopeAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(isAnalyzedAmplitudeEnvelopeAvailable != null)) {
         throw new AssertionError();
      } else {
         return isAnalyzedAmplitudeEnvelopeAvailable;
      }
   }

   public BooleanOption ensureAnalyzedBpmAvailable() {
      if (ensureAnalyzedBpmAvailable == null) {
         // The four ensure flags (ids 17088, 17089, 17090, 17143) share the trailing argument 394
         // and all carry not_engine.
         ensureAnalyzedBpmAvailable = new BooleanOption("ensure_analyzed_bpm_available", 17088, INSTANCE, false, 394);
         ensureAnalyzedBpmAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(ensureAnalyzedBpmAvailable != null)) {
         throw new AssertionError();
      } else {
         return ensureAnalyzedBpmAvailable;
      }
   }

   public BooleanOption ensureAnalyzedOnsetsAvailable() {
      if (ensureAnalyzedOnsetsAvailable == null) {
         ensureAnalyzedOnsetsAvailable = new BooleanOption("ensure_analyzed_onsets_available", 17089, INSTANCE, false, 394);
         ensureAnalyzedOnsetsAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(ensureAnalyzedOnsetsAvailable != null)) {
         throw new AssertionError();
      } else {
         return ensureAnalyzedOnsetsAvailable;
      }
   }

   public BooleanOption ensureAnalyzedRootF0Available() {
      if (ensureAnalyzedRootF0Available == null) {
         ensureAnalyzedRootF0Available = new BooleanOption("ensure_analyzed_root_f0_available", 17090, INSTANCE, false, 394);
         ensureAnalyzedRootF0Available.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(ensureAnalyzedRootF0Available != null)) {
         throw new AssertionError();
      } else {
         return ensureAnalyzedRootF0Available;
      }
   }

   public BooleanOption ensureAnalyzedAmplitudeEnvelopeAvailable() {
      if (ensureAnalyzedAmplitudeEnvelopeAvailable == null) {
         ensureAnalyzedAmplitudeEnvelopeAvailable = new BooleanOption("ensure_analyzed_amplitude_envelope_available", 17143, INSTANCE, false, 394);
         ensureAnalyzedAmplitudeEnvelopeAvailable.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(ensureAnalyzedAmplitudeEnvelopeAvailable != null)) {
         throw new AssertionError();
      } else {
         return ensureAnalyzedAmplitudeEnvelopeAvailable;
      }
   }

   public InvokedEventProperty sampleAnalysisUpdated() {
      if (sampleAnalysisUpdated == null) {
         // Void-typed event with no error parameters; it carries both not_engine and
         // dont_send_to_slave, as does the waveform event.
         sampleAnalysisUpdated = new InvokedEventProperty("sample_analysis_updated", 16514, INSTANCE, Types.voidType(), new ErrorMessageParam[0], false);
         sampleAnalysisUpdated.setAttribute("not_engine", Boolean.TRUE);
         sampleAnalysisUpdated.setAttribute("dont_send_to_slave", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(sampleAnalysisUpdated != null)) {
         throw new AssertionError();
      } else {
         return sampleAnalysisUpdated;
      }
   }

   public InvokedEventProperty sampleWaveformUpdated() {
      if (sampleWaveformUpdated == null) {
         // Id 16523 pairs with SampleWaveformEvent in createSampleEvent and with
         // fireSampleWaveformUpdated in fireSampleEvent.
         sampleWaveformUpdated = new InvokedEventProperty("sample_waveform_updated", 16523, INSTANCE, Types.voidType(), new ErrorMessageParam[0], false);
         sampleWaveformUpdated.setAttribute("not_engine", Boolean.TRUE);
         sampleWaveformUpdated.setAttribute("dont_send_to_slave", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(sampleWaveformUpdated != null)) {
         throw new AssertionError();
      } else {
         return sampleWaveformUpdated;
      }
   }

   public InvokedActionProperty reanalyzeSample() {
      if (reanalyzeSample == null) {
         // Void-typed action with no error parameters; unlike the two events it is marked
         // not_engine only.
         reanalyzeSample = new InvokedActionProperty("reanalyze_sample", 17092, INSTANCE, Types.voidType(), new ErrorMessageParam[0], false);
         reanalyzeSample.setAttribute("not_engine", Boolean.TRUE);
      }

      if (!assertionsDisabled && !Checks.verify(reanalyzeSample != null)) {
         throw new AssertionError();
      } else {
         return reanalyzeSample;
      }
   }

   /**
    * Writes the Sample's fields directly, bypassing its setters and so any listener notification
    * they perform; it covers both BPM ids.
    */
   protected void setSampleDoubleField(Sample sample, int id, double value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         // For example id 16520 with value 120.0 stores 120.0 in sample.manualBpm, while an id not
         // listed here, such as an inherited one, reaches the superclass.
         switch(id) {
         case 16520:
            sample.manualBpm = value;
            break;
         case 16591:
            sample.analyzedBpm = value;
            break;
         default:
            // Calling super here runs the superclass implementation rather than the override
            // below, so an unknown id cannot loop back into this handler.
            super.setDoubleField(sample, id, value);
         }

      }
   }

   /**
    * Reads through the Sample's getters, so id 16520 returns getManualBpm() and 16591 returns
    * getAnalyzedBpm().
    */
   public double getSampleDouble(Sample sample, int id) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16520:
            return sample.getManualBpm();
         case 16591:
            return sample.getAnalyzedBpm();
         default:
            return super.getDouble(sample, id);
         }
      }
   }

   /**
    * Only manual BPM (16520) is set through the Sample's public setter here; analyzed BPM (16591)
    * has no case, so that id goes to the superclass setter.
    */
   public void setSampleDouble(Sample sample, int id, double value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16520:
            sample.setManualBpm(value);
            break;
         default:
            super.setDouble(sample, id, value);
         }

      }
   }

   /**
    * Unlike setSampleDouble, both BPM ids have a case here, each routed to the Sample's Internal
    * setter.
    */
   public void setSampleDoubleInternal(Sample sample, int id, double value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16520:
            sample.setManualBpmInternal(value);
            break;
         case 16591:
            sample.setAnalyzedBpmInternal(value);
            break;
         default:
            super.setDoubleInternal(sample, id, value);
         }

      }
   }

   /**
    * Listener registration is per id: a listener added for 16520 is attached through
    * addManualBpmListener and hears nothing about analyzed BPM.
    */
   public void addSampleDoubleListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16520:
            sample.addManualBpmListener(listener);
            break;
         case 16591:
            sample.addAnalyzedBpmListener(listener);
            break;
         default:
            super.addDoubleListener(sample, id, listener);
         }

      }
   }

   /**
    * Removal mirrors addSampleDoubleListener id for id, so the same listener and id must be passed
    * that were used to add it.
    */
   public void removeSampleDoubleListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16520:
            sample.removeManualBpmListener(listener);
            break;
         case 16591:
            sample.removeAnalyzedBpmListener(listener);
            break;
         default:
            super.removeDoubleListener(sample, id, listener);
         }

      }
   }

   /**
    * Direct field writes for all ten boolean ids, skipping setters; the mapping here must stay in
    * step with getSampleBoolean and setSampleBooleanInternal.
    */
   protected void setSampleBooleanField(Sample sample, int id, boolean value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         // Example: id 17147 writes analyzedAmplitudeEnvelopeAvailable, although its descriptor
         // sits between the root F0 and ensure flags in collectMembers.
         switch(id) {
         case 16582:
            sample.useAnalyzedRootF0 = value;
            break;
         case 16583:
            sample.useAnalyzedBpm = value;
            break;
         case 16584:
            sample.analyzedBpmAvailable = value;
            break;
         case 16585:
            sample.analyzedOnsetsAvailable = value;
            break;
         case 16586:
            sample.analyzedRootF0Available = value;
            break;
         case 17088:
            sample.ensureAnalyzedBpmAvailable = value;
            break;
         case 17089:
            sample.ensureAnalyzedOnsetsAvailable = value;
            break;
         case 17090:
            sample.ensureAnalyzedRootF0Available = value;
            break;
         case 17143:
            sample.ensureAnalyzedAmplitudeEnvelopeAvailable = value;
            break;
         case 17147:
            sample.analyzedAmplitudeEnvelopeAvailable = value;
            break;
         default:
            super.setBooleanField(sample, id, value);
         }

      }
   }

   /**
    * All ten boolean ids are read through is-getters; an id from none of these cases is answered
    * by the superclass.
    */
   public boolean getSampleBoolean(Sample sample, int id) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16582:
            return sample.isUseAnalyzedRootF0();
         case 16583:
            return sample.isUseAnalyzedBpm();
         case 16584:
            return sample.isAnalyzedBpmAvailable();
         case 16585:
            return sample.isAnalyzedOnsetsAvailable();
         case 16586:
            return sample.isAnalyzedRootF0Available();
         case 17088:
            return sample.isEnsureAnalyzedBpmAvailable();
         case 17089:
            return sample.isEnsureAnalyzedOnsetsAvailable();
         case 17090:
            return sample.isEnsureAnalyzedRootF0Available();
         case 17143:
            return sample.isEnsureAnalyzedAmplitudeEnvelopeAvailable();
         case 17147:
            return sample.isAnalyzedAmplitudeEnvelopeAvailable();
         default:
            return super.getBoolean(sample, id);
         }
      }
   }

   /**
    * Six ids have a case here: the two use flags and the four ensure flags. The availability ids
    * 16584, 16585, 16586 and 17147 have none, so they go to the superclass setter.
    */
   public void setSampleBoolean(Sample sample, int id, boolean value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16582:
            sample.setUseAnalyzedRootF0(value);
            break;
         case 16583:
            sample.setUseAnalyzedBpm(value);
            break;
         case 17088:
            sample.setEnsureAnalyzedBpmAvailable(value);
            break;
         case 17089:
            sample.setEnsureAnalyzedOnsetsAvailable(value);
            break;
         case 17090:
            sample.setEnsureAnalyzedRootF0Available(value);
            break;
         case 17143:
            sample.setEnsureAnalyzedAmplitudeEnvelopeAvailable(value);
            break;
         default:
            super.setBoolean(sample, id, value);
         }

      }
   }

   /**
    * Covers all ten boolean ids through the Sample's Internal setters, including the availability
    * flags that setSampleBoolean leaves to the superclass.
    */
   public void setSampleBooleanInternal(Sample sample, int id, boolean value) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16582:
            sample.setUseAnalyzedRootF0Internal(value);
            break;
         case 16583:
            sample.setUseAnalyzedBpmInternal(value);
            break;
         case 16584:
            sample.setAnalyzedBpmAvailableInternal(value);
            break;
         case 16585:
            sample.setAnalyzedOnsetsAvailableInternal(value);
            break;
         case 16586:
            sample.setAnalyzedRootF0AvailableInternal(value);
            break;
         case 17088:
            sample.setEnsureAnalyzedBpmAvailableInternal(value);
            break;
         case 17089:
            sample.setEnsureAnalyzedOnsetsAvailableInternal(value);
            break;
         case 17090:
            sample.setEnsureAnalyzedRootF0AvailableInternal(value);
            break;
         case 17143:
            sample.setEnsureAnalyzedAmplitudeEnvelopeAvailableInternal(value);
            break;
         case 17147:
            sample.setAnalyzedAmplitudeEnvelopeAvailableInternal(value);
            break;
         default:
            super.setBooleanInternal(sample, id, value);
         }

      }
   }

   /**
    * Attaches the listener to the one boolean property the id selects; ids without a case go to
    * the superclass.
    */
   public void addSampleBooleanListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16582:
            sample.addUseAnalyzedRootF0Listener(listener);
            break;
         case 16583:
            sample.addUseAnalyzedBpmListener(listener);
            break;
         case 16584:
            sample.addAnalyzedBpmAvailableListener(listener);
            break;
         case 16585:
            sample.addAnalyzedOnsetsAvailableListener(listener);
            break;
         case 16586:
            sample.addAnalyzedRootF0AvailableListener(listener);
            break;
         case 17088:
            sample.addEnsureAnalyzedBpmAvailableListener(listener);
            break;
         case 17089:
            sample.addEnsureAnalyzedOnsetsAvailableListener(listener);
            break;
         case 17090:
            sample.addEnsureAnalyzedRootF0AvailableListener(listener);
            break;
         case 17143:
            sample.addEnsureAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
         case 17147:
            sample.addAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
         default:
            super.addBooleanListener(sample, id, listener);
         }

      }
   }

   /**
    * Same id-to-method table as addSampleBooleanListener, using the remove methods.
    */
   public void removeSampleBooleanListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16582:
            sample.removeUseAnalyzedRootF0Listener(listener);
            break;
         case 16583:
            sample.removeUseAnalyzedBpmListener(listener);
            break;
         case 16584:
            sample.removeAnalyzedBpmAvailableListener(listener);
            break;
         case 16585:
            sample.removeAnalyzedOnsetsAvailableListener(listener);
            break;
         case 16586:
            sample.removeAnalyzedRootF0AvailableListener(listener);
            break;
         case 17088:
            sample.removeEnsureAnalyzedBpmAvailableListener(listener);
            break;
         case 17089:
            sample.removeEnsureAnalyzedOnsetsAvailableListener(listener);
            break;
         case 17090:
            sample.removeEnsureAnalyzedRootF0AvailableListener(listener);
            break;
         case 17143:
            sample.removeEnsureAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
         case 17147:
            sample.removeAnalyzedAmplitudeEnvelopeAvailableListener(listener);
            break;
         default:
            super.removeBooleanListener(sample, id, listener);
         }

      }
   }

   /**
    * The reference is cast to SampleAnalyzer before being stored, so for id 16509 any other
    * MetadataHolder type throws ClassCastException; null passes the cast and is stored.
    */
   protected void setSampleReferenceField(Sample sample, int id, MetadataHolder reference) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16509:
            sample.sampleReferenceHandle = (SampleAnalyzer)reference;
            break;
         default:
            super.setReferenceField(sample, id, reference);
         }

      }
   }

   /**
    * Besides the analyzer handle (16509), id 1912 returns the Sample's parent reference, which has
    * no descriptor declared in this class.
    */
   public MetadataHolder getSampleReference(Sample sample, int id) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 1912:
            return sample.getParentReference();
         case 16509:
            return sample.getSampleReferenceHandle();
         default:
            return super.getReferenceValue(sample, id);
         }
      }
   }

   /**
    * The cast to SampleAnalyzer comes first, so a non-analyzer reference fails there; the result
    * is then passed as ISampleAnalyzer to the public setter.
    */
   public void setSampleReference(Sample sample, int id, MetadataHolder reference) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16509:
            sample.setSampleReferenceHandle((ISampleAnalyzer)((SampleAnalyzer)reference));
            // return rather than break, so the method ends here and the superclass is never asked
            // about id 16509.
            return;
         default:
            super.setReference(sample, id, reference);
         }
      }
   }

   /**
    * Same cast as setSampleReferenceField, but the value goes through the Sample's Internal setter
    * instead of a direct field write.
    */
   public void setSampleReferenceInternal(Sample sample, int id, MetadataHolder reference) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16509:
            sample.setSampleReferenceHandleInternal((SampleAnalyzer)reference);
            return;
         default:
            super.setReferenceInternal(sample, id, reference);
         }
      }
   }

   /**
    * Only the analyzer handle id has a listener method on Sample; id 1912 has no case here and
    * falls through to the superclass.
    */
   protected void addSampleReferenceListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16509:
            sample.addSampleReferenceHandleListener(listener);
            break;
         default:
            super.addReferenceListener(sample, id, listener);
         }

      }
   }

   /**
    * Mirrors addSampleReferenceListener for id 16509.
    */
   protected void removeSampleReferenceListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16509:
            sample.removeSampleReferenceHandleListener(listener);
            break;
         default:
            super.removeReferenceListener(sample, id, listener);
         }

      }
   }

   /**
    * Every handled action returns null; the result of a superclass action is passed back
    * unchanged.
    */
   public Object invokeSampleAction(Sample sample, int id, List arguments) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 2049:
            // Requires at least one argument: an empty list throws IndexOutOfBoundsException and a
            // null first element throws NullPointerException; any extra arguments are ignored.
            sample.executeTextCommand(arguments.get(0).toString());
            return null;
         case 2050:
            // Id 2050 takes no arguments, so the list is not read.
            sample.executeCommand();
            return null;
         case 17092:
            // Id 17092 is the id given to the reanalyzeSample descriptor.
            sample.reanalyzeSample();
            return null;
         default:
            return super.invokeAction(sample, id, arguments);
         }
      }
   }

   /**
    * The arguments array is not read for either event; both events are built from the Sample
    * alone.
    */
   protected Object createSampleEvent(Sample sample, int id, Object[] arguments) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         // Example: id 16514 yields a new SampleAnalysisEvent for this sample, which
         // fireSampleEvent with the same id can cast back; an unlisted id returns null rather than
         // asking the superclass.
         switch(id) {
         case 16514:
            return new SampleAnalysisEvent(sample);
         case 16523:
            return new SampleWaveformEvent(sample);
         default:
            return null;
         }
      }
   }

   /**
    * The event must match its id: 16514 expects a SampleAnalysisEvent and 16523 a
    * SampleWaveformEvent, otherwise the cast throws ClassCastException.
    */
   protected void fireSampleEvent(Sample sample, int id, Object event) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         // This is the only handler that also checks its third argument for null.
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(event != null)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16514:
            sample.fireSampleAnalysisUpdated((SampleAnalysisEvent)event);
            break;
         case 16523:
            sample.fireSampleWaveformUpdated((SampleWaveformEvent)event);
            break;
         default:
            super.fireEvent(sample, id, event);
         }

      }
   }

   /**
    * Event listeners are keyed by the event ids 16514 and 16523; other ids are handled by the
    * superclass.
    */
   protected void addSampleEventListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16514:
            sample.addSampleAnalysisUpdatedListener(listener);
            break;
         case 16523:
            sample.addSampleWaveformUpdatedListener(listener);
            break;
         default:
            super.addEventListener(sample, id, listener);
         }

      }
   }

   /**
    * Mirrors addSampleEventListener, removing from the same per-event method.
    */
   protected void removeSampleEventListener(Sample sample, int id, ValueListener3 listener) {
      if (!assertionsDisabled && !Checks.verify(sample != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.verify(id != 0)) {
         throw new AssertionError();
      } else {
         switch(id) {
         case 16514:
            sample.removeSampleAnalysisUpdatedListener(listener);
            break;
         case 16523:
            sample.removeSampleWaveformUpdatedListener(listener);
            break;
         default:
            super.removeEventListener(sample, id, listener);
         }

      }
   }

   // Generic entry points forward to the Sample-typed handlers above.
   @Override
   public Object invokeAction(ResourceObject object, int id, List arguments) {
      // Both invokeAction and performAction end in invokeSampleAction, so an action id behaves the
      // same through either entry point.
      return this.invokeSampleAction((Sample)object, id, arguments);
   }

   @Override
   public MetadataHolder getReferenceValue(ResourceObject object, int id) {
      // Same handler as getReference below, so both return the parent reference for id 1912 and
      // the analyzer handle for 16509.
      return this.getSampleReference((Sample)object, id);
   }

   @Override
   protected void removeEventListener(ModelObject object, int id, ValueListener3 listener) {
      // Event listener calls from the model land in the Sample-typed event handlers, keyed on the
      // event ids.
      this.removeSampleEventListener((Sample)object, id, listener);
   }

   @Override
   protected void addEventListener(ModelObject object, int id, ValueListener3 listener) {
      this.addSampleEventListener((Sample)object, id, listener);
   }

   @Override
   protected void fireEvent(ModelObject object, int id, Object event) {
      // The event object is passed through unchanged; fireSampleEvent casts it by id.
      this.fireSampleEvent((Sample)object, id, event);
   }

   @Override
   protected Object createEvent(ModelObject object, int id, Object[] arguments) {
      // Events created through this entry point return null for any id other than the two events
      // declared here.
      return this.createSampleEvent((Sample)object, id, arguments);
   }

   @Override
   public Object performAction(ModelObject object, int id, List arguments) {
      // Same route as invokeAction, but it accepts any ModelObject, so the Sample cast is the only
      // type check.
      return this.invokeSampleAction((Sample)object, id, arguments);
   }

   @Override
   protected void removeReferenceListener(ModelObject object, int id, ValueListener3 listener) {
      this.removeSampleReferenceListener((Sample)object, id, listener);
   }

   @Override
   protected void addReferenceListener(ModelObject object, int id, ValueListener3 listener) {
      this.addSampleReferenceListener((Sample)object, id, listener);
   }

   @Override
   public void setReferenceInternal(ModelObject object, int id, MetadataHolder reference) {
      // Internal reference writes reach setSampleReferenceInternal, which applies the
      // SampleAnalyzer cast for id 16509.
      this.setSampleReferenceInternal((Sample)object, id, reference);
   }

   @Override
   public void setReference(ModelObject object, int id, MetadataHolder reference) {
      this.setSampleReference((Sample)object, id, reference);
   }

   @Override
   protected void setReferenceField(ModelObject object, int id, MetadataHolder reference) {
      // Direct field writes route here, and the Sample handler's default calls the superclass
      // method, so the chain ends in the parent rather than looping.
      this.setSampleReferenceField((Sample)object, id, reference);
   }

   @Override
   public MetadataHolder getReference(ModelObject object, int id) {
      // Identical to getReferenceValue, with a ModelObject parameter in place of ResourceObject.
      return this.getSampleReference((Sample)object, id);
   }

   @Override
   public void removeDoubleListener(ModelObject object, int id, ValueListener3 listener) {
      this.removeSampleDoubleListener((Sample)object, id, listener);
   }

   @Override
   public void addDoubleListener(ModelObject object, int id, ValueListener3 listener) {
      this.addSampleDoubleListener((Sample)object, id, listener);
   }

   @Override
   public void setDoubleInternal(ModelObject object, int id, double value) {
      // Internal double writes reach both BPM ids, unlike setDouble, which has a case only for
      // manual BPM.
      this.setSampleDoubleInternal((Sample)object, id, value);
   }

   @Override
   public void setDouble(ModelObject object, int id, double value) {
      // Public double writes handle manual BPM here; analyzed BPM reaches the superclass setter
      // through setSampleDouble's default.
      this.setSampleDouble((Sample)object, id, value);
   }

   @Override
   protected void setDoubleField(ModelObject object, int id, double value) {
      this.setSampleDoubleField((Sample)object, id, value);
   }

   @Override
   public double getDouble(ModelObject object, int id) {
      // Double reads route to getSampleDouble, which uses the Sample getters for both BPM ids.
      return this.getSampleDouble((Sample)object, id);
   }

   @Override
   public void removeBooleanListener(ModelObject object, int id, ValueListener3 listener) {
      this.removeSampleBooleanListener((Sample)object, id, listener);
   }

   @Override
   public void addBooleanListener(ModelObject object, int id, ValueListener3 listener) {
      this.addSampleBooleanListener((Sample)object, id, listener);
   }

   @Override
   public void setBooleanInternal(ModelObject object, int id, boolean value) {
      // Internal boolean writes cover all ten flags, including the availability flags.
      this.setSampleBooleanInternal((Sample)object, id, value);
   }

   @Override
   public void setBoolean(ModelObject object, int id, boolean value) {
      // Public boolean writes cover six flags; the availability ids pass to the superclass through
      // setSampleBoolean's default.
      this.setSampleBoolean((Sample)object, id, value);
   }

   @Override
   protected void setBooleanField(ModelObject object, int id, boolean value) {
      this.setSampleBooleanField((Sample)object, id, value);
   }

   @Override
   public boolean getBoolean(ModelObject object, int id) {
      // Boolean reads go through getSampleBoolean, whose ten cases match the ten boolean
      // descriptors.
      return this.getSampleBoolean((Sample)object, id);
   }
}
