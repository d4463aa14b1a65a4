/*
 * Defines a sampling resource preset as a singleton. It declares property descriptors for a sample
 * reference, pitch, tempo, gain, trim and loop points, loop modes, reverse and waveform view, and
 * routes reads and writes of those properties to a SampleResourceInstance. Descriptors live in
 * static fields that their getters build lazily, and addProperties gathers them into a list. Each
 * typed accessor switches on the numeric id its descriptor was built with and hands any other id
 * to a base-class method. The overrides at the end send the base class's generic holder calls back
 * into those typed switches.
 */
package unnamed;

import java.util.List;
import com.drarovan.flt.document.core.iface.AnalyzableSample;
import com.drarovan.flt.document.core.master.AnalyzableSampleReference;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.SampleFileType;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ValueHolder;

/**
 * Keeps no per-instance value state of its own; every value read or written below lives on the
 * SampleResourceInstance argument, and the descriptors are static, so all callers see one shared
 * set.
 */
public class SampleResourcePreset extends ResourcePresetBase {

   /**
    * The constructor is private, so this is the only instance, and every descriptor getter passes
    * it as the owner. The static descriptor fields below have explicit null initializers that run
    * after this line. If a getter ran while this constructor was still executing, its field would
    * be reset to null, and a later call would build a second descriptor.
    */
   public static final SampleResourcePreset INSTANCE = new SampleResourcePreset();

   private SampleResourcePreset() {
      // The name and number are handed unchanged to the base constructor; this class never reads
      // them again.
      super("single_sample_resource_preset", 528);
   }

   @Override
   public void registerProperties() {
      // Feeds the base class's shared static properties list into addProperties, so this preset's
      // descriptors are appended to that same list rather than to a fresh one.
      this.addProperties(ResourcePresetBase.properties);
   }

   @Override
   protected void addProperties(List list) {
      // The base entries are added first, so they come before this class's own descriptors in the
      // list.
      super.addProperties(list);
      // Each getter builds its descriptor on first call, so for any descriptor not requested
      // earlier, this call is where it gets created.
      this.addProperty(this.getAnalyzableSampleReference(), list);
      this.addProperty(this.getKeytrack(), list);
      this.addProperty(this.getRootKey(), list);
      this.addProperty(this.getFineTune(), list);
      this.addProperty(this.getManualBpm(), list);
      this.addProperty(this.getUseAnalyzedBpm(), list);
      this.addProperty(this.getUseAnalyzedRootF0(), list);
      this.addProperty(this.getGainDb(), list);
      this.addProperty(this.getSampleStart(), list);
      this.addProperty(this.getSampleEnd(), list);
      this.addProperty(this.getLoopStart(), list);
      this.addProperty(this.getLoopEnd(), list);
      this.addProperty(this.getLoopCrossfadeLength(), list);
      this.addProperty(this.getLoopMode(), list);
      this.addProperty(this.getLoopExitMode(), list);
      this.addProperty(this.getReverse(), list);
      this.addProperty(this.getWaveformScrollTime(), list);
      this.addProperty(this.getWaveformVisibleLengthSeconds(), list);
      // Marks the preset itself with the same "not_engine" option that the sample reference
      // descriptor carries; isEngineOwned also answers false.
      this.setOption("not_engine", true);
   }

   @Override
   public void resetState() {
      // Only delegates, and the lazily built static descriptors are left in place, so a reset does
      // not rebuild them.
      super.resetState();
   }

   @Override
   public Class getPresetClass() {
      // Names the type that every typed accessor below casts its holder to; a holder of any other
      // type fails those casts with ClassCastException.
      return SampleResourceInstance.class;
   }

   protected SampleResourceInstance createPreset() {
      // Returns a new instance on every call; createInstance at the end of the class delegates
      // here.
      return new SampleResourceInstance();
   }

   @Override
   public boolean isEngineOwned() {
      return false;
   }

   @Override
   public String getCategoryName() {
      return "sampling";
   }
   
   private static FileItemParameter analyzableSampleReference = null;
   public FileItemParameter getAnalyzableSampleReference() {
      if(analyzableSampleReference == null) {
         // The id 16658 given here is the case label the reference, blob and string accessors
         // switch on. The descriptor uses SampleFileType and a strong reference.
         analyzableSampleReference = new FileItemParameter("analyzable_sample_reference", 16658, INSTANCE, SampleFileType.INSTANCE, ReferenceStrength.STRONG, "analyzable_sample_reference", false, 394);
         // The option is set only in the creating branch, so it is applied once per descriptor
         // object.
         analyzableSampleReference.setOption("not_engine", Boolean.valueOf(true));
      }

      // Checks.check sits inside an assert, so it is evaluated only when JVM assertions are
      // enabled and costs nothing otherwise.
      assert Checks.check(analyzableSampleReference != null);

      return analyzableSampleReference;
   }
   private static DoubleDescriptor keytrack = null;
   public DoubleDescriptor getKeytrack() {
      if(keytrack == null) {
         // The descriptor gets a null default and null lower and upper bounds. Its id, 1883, is
         // the case the double-valued and object-valued accessors use for this property.
         keytrack = new DoubleDescriptor("keytrack", 1883, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(keytrack != null);

      return keytrack;
   }
   private static IntParameter rootKey = null;
   public IntParameter getRootKey() {
      if(rootKey == null) {
         // The range is 0 to 127 and the id is 1884. setIntValue stores the value into a byte, and
         // 127 is the largest value a byte holds, so every value in this range, e.g. 60, is stored
         // unchanged.
         rootKey = new IntParameter("root_key", 1884, INSTANCE, (Integer)null, 394, 0, 127);
      }

      assert Checks.check(rootKey != null);

      return rootKey;
   }
   private static DoubleDescriptor fineTune = null;
   public DoubleDescriptor getFineTune() {
      if(fineTune == null) {
         fineTune = new DoubleDescriptor("fine_tune", 1885, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(fineTune != null);

      return fineTune;
   }
   private static DoubleDescriptor manualBpm = null;
   public DoubleDescriptor getManualBpm() {
      if(manualBpm == null) {
         // The default is 60.0 and the bounds are 20.0 and 666.0, unlike the other double
         // descriptors here, most of which leave their bounds null.
         manualBpm = new DoubleDescriptor("manual_bpm", 16069, INSTANCE, 60.0, 394, 20.0, 666.0);
      }

      assert Checks.check(manualBpm != null);

      return manualBpm;
   }
   
   private static BooleanOption useAnalyzedBpm = null;
   public BooleanOption getUseAnalyzedBpm() {
      if(useAnalyzedBpm == null) {
         // Both use-analyzed flags default to false and are routed by the boolean accessors under
         // ids 16587 and 16588.
         useAnalyzedBpm = new BooleanOption("use_analyzed_bpm", 16587, INSTANCE, false, 394);
      }

      assert Checks.check(useAnalyzedBpm != null);

      return useAnalyzedBpm;
   }
   private static BooleanOption useAnalyzedRootF0 = null;
   public BooleanOption getUseAnalyzedRootF0() {
      if(useAnalyzedRootF0 == null) {
         useAnalyzedRootF0 = new BooleanOption("use_analyzed_root_f0", 16588, INSTANCE, false, 394);
      }

      assert Checks.check(useAnalyzedRootF0 != null);

      return useAnalyzedRootF0;
   }
   private static DoubleDescriptor gainDb = null;
   public DoubleDescriptor getGainDb() {
      if(gainDb == null) {
         // Gain defaults to 0.0 with no bounds; the sample and loop point descriptors that follow
         // default to null instead.
         gainDb = new DoubleDescriptor("gain_db", 2534, INSTANCE, 0.0, 394, (Double)null, (Double)null);
      }

      assert Checks.check(gainDb != null);

      return gainDb;
   }
   private static DoubleDescriptor sampleStart = null;
   public DoubleDescriptor getSampleStart() {
      if(sampleStart == null) {
         // The sample and loop point descriptors share one pattern: a null default, null bounds,
         // and consecutive ids 1886 to 1890 that the double-valued switches use as case labels.
         sampleStart = new DoubleDescriptor("sample_start", 1886, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(sampleStart != null);

      return sampleStart;
   }
   private static DoubleDescriptor sampleEnd = null;
   public DoubleDescriptor getSampleEnd() {
      if(sampleEnd == null) {
         sampleEnd = new DoubleDescriptor("sample_end", 1887, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(sampleEnd != null);

      return sampleEnd;
   }
   private static DoubleDescriptor loopStart = null;
   public DoubleDescriptor getLoopStart() {
      if(loopStart == null) {
         loopStart = new DoubleDescriptor("loop_start", 1888, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(loopStart != null);

      return loopStart;
   }
   private static DoubleDescriptor loopEnd = null;
   public DoubleDescriptor getLoopEnd() {
      if(loopEnd == null) {
         loopEnd = new DoubleDescriptor("loop_end", 1889, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(loopEnd != null);

      return loopEnd;
   }
   private static DoubleDescriptor loopCrossfadeLength = null;
   public DoubleDescriptor getLoopCrossfadeLength() {
      if(loopCrossfadeLength == null) {
         loopCrossfadeLength = new DoubleDescriptor("loop_crossfade_length", 1890, INSTANCE, (Double)null, 394, (Double)null, (Double)null);
      }

      assert Checks.check(loopCrossfadeLength != null);

      return loopCrossfadeLength;
   }
   private static EnumParameter loopMode = null;
   public EnumParameter getLoopMode() {
      if(loopMode == null) {
         // The default is null, so no loop mode is preset. LoopModeFactory supplies the values,
         // and id 1891 is routed through the link and blob accessors.
         loopMode = new EnumParameter("loop_mode", 1891, INSTANCE, LoopModeFactory.INSTANCE, (LoopMode)null, 394);
      }

      assert Checks.check(loopMode != null);

      return loopMode;
   }
   private static EnumParameter loopExitMode = null;
   public EnumParameter getLoopExitMode() {
      if(loopExitMode == null) {
         // The default comes from the factory's value for code 0, so unlike the loop mode, this
         // parameter starts with a concrete value.
         loopExitMode = new EnumParameter("loop_exit_mode", 17240, INSTANCE, LoopExitFactory.INSTANCE, LoopExitFactory.INSTANCE.forCode(0), 394);
      }

      assert Checks.check(loopExitMode != null);

      return loopExitMode;
   }
   private static BooleanOption reverse = null;
   public BooleanOption getReverse() {
      if(reverse == null) {
         // Passes a null Boolean as the default, while the two other boolean options pass false.
         reverse = new BooleanOption("reverse", 1892, INSTANCE, (Boolean)null, 394);
      }

      assert Checks.check(reverse != null);

      return reverse;
   }
   private static DoubleDescriptor waveformScrollTime = null;
   public DoubleDescriptor getWaveformScrollTime() {
      if(waveformScrollTime == null) {
         waveformScrollTime = new DoubleDescriptor("waveform_scroll_time", 10093, INSTANCE, 0.0, 394, (Double)null, (Double)null);
      }

      assert Checks.check(waveformScrollTime != null);

      return waveformScrollTime;
   }
   private static DoubleDescriptor waveformVisibleLengthSeconds = null;
   public DoubleDescriptor getWaveformVisibleLengthSeconds() {
      if(waveformVisibleLengthSeconds == null) {
         // Defaults to -1.0, where the scroll time defaults to 0.0.
         waveformVisibleLengthSeconds = new DoubleDescriptor("waveform_visible_length_seconds", 17142, INSTANCE, -1.0, 394, (Double)null, (Double)null);
      }

      assert Checks.check(waveformVisibleLengthSeconds != null);

      return waveformVisibleLengthSeconds;
   }

      /**
       * Writes the field directly instead of calling the instance's setter as applyIntValue does.
       * Ids other than 1884 go to the base setIntValueGeneric, not to setIntValueBase.
       */
      protected void setIntValue(SampleResourceInstance instance, int id, int value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1884:
            // The cast keeps only the low 8 bits, so an in-range value such as 100 stays 100,
            // while 200 would read back as -56.
            instance.rootKey = (byte)value;
            break;
         default:
            super.setIntValueGeneric(instance, id, value);
         }
   
      }
   
      public int getIntValue(SampleResourceInstance instance, int id) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         // Id 14 is not among this class's descriptors; it answers with the instance's version,
         // ahead of the base fallback.
         case 14:
            return instance.getVersion();
         case 1884:
            return instance.getRootKey();
         default:
            return super.getIntValueGeneric(instance, id);
         }
      }
   
      /**
       * Calls the instance's setter for the root key. Other ids go to the base storeIntValueBase,
       * and the override of that method at the end of the class routes back here, so each entry
       * point falls through to the base version of itself.
       */
      public void applyIntValue(SampleResourceInstance instance, int id, int value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1884:
            instance.setRootKey(value);
            break;
         default:
            super.storeIntValueBase(instance, id, value);
         }
   
      }
      /**
       * Mirrors applyIntValue with the names swapped: the root key goes through storeRootKey, and
       * other ids go to the base applyIntValueBase, whose override calls this method.
       */
      public void storeIntValue(SampleResourceInstance instance, int id, int value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1884:
            instance.storeRootKey(value);
            break;
         default:
            super.applyIntValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Only the root key id is handled in object form here; every other id falls to the base
       * storeBlobValueBase.
       */
      public void setObjectValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1884:
            instance.setRootKeyObject(value);
            break;
         default:
            super.storeBlobValueBase(instance, id, value);
         }
   
      }
   
      public void applyObjectValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1884:
            instance.applyRootKeyObject(value);
            break;
         default:
            super.applyBlobValueBase(instance, id, value);
         }
   
      }
      /**
       * Assigns the instance fields directly for the eleven double-valued ids. The case labels are
       * the ids the descriptors were built with, so a new double property needs a matching case
       * here and in each double and object switch that follows.
       */
      protected void setDoubleValue(SampleResourceInstance instance, int id, double value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            instance.keytrack = value;
            break;
         case 1885:
            instance.fineTune = value;
            break;
         case 1886:
            instance.sampleStart = value;
            break;
         case 1887:
            instance.sampleEnd = value;
            break;
         case 1888:
            instance.loopStart = value;
            break;
         case 1889:
            instance.loopEnd = value;
            break;
         case 1890:
            instance.loopCrossfadeLength = value;
            break;
         case 2534:
            instance.gainDb = value;
            break;
         case 10093:
            instance.waveformScrollTime = value;
            break;
         case 16069:
            instance.manualBpm = value;
            break;
         case 17142:
            instance.waveformVisibleLengthSeconds = value;
            break;
         default:
            super.writeDoubleValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Reads through the instance getters, not the raw fields. An unknown id is answered by the
       * base getDoubleValueBase, not by an error.
       */
      public double getDoubleValue(SampleResourceInstance instance, int id) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            return instance.getKeytrack();
         case 1885:
            return instance.getFineTune();
         case 1886:
            return instance.getSampleStart();
         case 1887:
            return instance.getSampleEnd();
         case 1888:
            return instance.getLoopStart();
         case 1889:
            return instance.getLoopEnd();
         case 1890:
            return instance.getLoopCrossfadeLength();
         case 2534:
            return instance.getGainDb();
         case 10093:
            return instance.getWaveformScrollTime();
         case 16069:
            return instance.getManualBpm();
         case 17142:
            return instance.getWaveformVisibleLengthSeconds();
         default:
            return super.getDoubleValueBase(instance, id);
         }
      }
   
      /**
       * Applies values through the instance's set methods, while setDoubleValue assigns fields
       * directly and storeDoubleValue uses the store methods. All three share the same eleven case
       * labels.
       */
      public void applyDoubleValue(SampleResourceInstance instance, int id, double value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            instance.setKeytrack(value);
            break;
         case 1885:
            instance.setFineTune(value);
            break;
         case 1886:
            instance.setSampleStart(value);
            break;
         case 1887:
            instance.setSampleEnd(value);
            break;
         case 1888:
            instance.setLoopStart(value);
            break;
         case 1889:
            instance.setLoopEnd(value);
            break;
         case 1890:
            instance.setLoopCrossfadeLength(value);
            break;
         case 2534:
            instance.setGainDb(value);
            break;
         case 10093:
            instance.setWaveformScrollTime(value);
            break;
         case 16069:
            instance.setManualBpm(value);
            break;
         case 17142:
            instance.setWaveformVisibleLengthSeconds(value);
            break;
         default:
            super.applyDoubleValueBase(instance, id, value);
         }
   
      }
      /**
       * The base fallback here is setDoubleValueBase, and its override at the end of the class
       * calls back into this method.
       */
      public void storeDoubleValue(SampleResourceInstance instance, int id, double value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            instance.storeKeytrack(value);
            break;
         case 1885:
            instance.storeFineTune(value);
            break;
         case 1886:
            instance.storeSampleStart(value);
            break;
         case 1887:
            instance.storeSampleEnd(value);
            break;
         case 1888:
            instance.storeLoopStart(value);
            break;
         case 1889:
            instance.storeLoopEnd(value);
            break;
         case 1890:
            instance.storeLoopCrossfadeLength(value);
            break;
         case 2534:
            instance.storeGainDb(value);
            break;
         case 10093:
            instance.storeWaveformScrollTime(value);
            break;
         case 16069:
            instance.storeManualBpm(value);
            break;
         case 17142:
            instance.storeWaveformVisibleLengthSeconds(value);
            break;
         default:
            super.setDoubleValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Handles the double-valued ids in object form by calling the instance's store...Object
       * methods. Ids outside that set go to the base setStringValueBase.
       */
      public void storeObjectValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            instance.storeKeytrackObject(value);
            break;
         case 1885:
            instance.storeFineTuneObject(value);
            break;
         case 1886:
            instance.storeSampleStartObject(value);
            break;
         case 1887:
            instance.storeSampleEndObject(value);
            break;
         case 1888:
            instance.storeLoopStartObject(value);
            break;
         case 1889:
            instance.storeLoopEndObject(value);
            break;
         case 1890:
            instance.storeLoopCrossfadeLengthObject(value);
            break;
         case 2534:
            instance.storeGainDbObject(value);
            break;
         case 10093:
            instance.storeWaveformScrollTimeObject(value);
            break;
         case 16069:
            instance.storeManualBpmObject(value);
            break;
         case 17142:
            instance.storeWaveformVisibleLengthSecondsObject(value);
            break;
         default:
            super.setStringValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Takes the same ids as storeObjectValue but calls the write...Object methods. Other ids go
       * to the base setBlobValueBase.
       */
      public void writeObjectValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1883:
            instance.writeKeytrackObject(value);
            break;
         case 1885:
            instance.writeFineTuneObject(value);
            break;
         case 1886:
            instance.writeSampleStartObject(value);
            break;
         case 1887:
            instance.writeSampleEndObject(value);
            break;
         case 1888:
            instance.writeLoopStartObject(value);
            break;
         case 1889:
            instance.writeLoopEndObject(value);
            break;
         case 1890:
            instance.writeLoopCrossfadeLengthObject(value);
            break;
         case 2534:
            instance.writeGainDbObject(value);
            break;
         case 10093:
            instance.writeWaveformScrollTimeObject(value);
            break;
         case 16069:
            instance.writeManualBpmObject(value);
            break;
         case 17142:
            instance.writeWaveformVisibleLengthSecondsObject(value);
            break;
         default:
            super.setBlobValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Covers reverse and the two use-analyzed flags by direct field assignment. Any other id
       * goes to the base writeBooleanValueBase.
       */
      protected void setBooleanValue(SampleResourceInstance instance, int id, boolean value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            instance.reverse = value;
            break;
         case 16587:
            instance.useAnalyzedBpm = value;
            break;
         case 16588:
            instance.useAnalyzedRootF0 = value;
            break;
         default:
            super.writeBooleanValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Reads the three flags through the is... getters, and the base answers for any other id.
       */
      public boolean getBooleanValue(SampleResourceInstance instance, int id) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            return instance.isReverse();
         case 16587:
            return instance.isUseAnalyzedBpm();
         case 16588:
            return instance.isUseAnalyzedRootF0();
         default:
            return super.getBooleanValueBase(instance, id);
         }
      }
   
      /**
       * Goes through the instance setters for the same three ids that setBooleanValue assigns
       * directly.
       */
      public void applyBooleanValue(SampleResourceInstance instance, int id, boolean value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            instance.setReverse(value);
            break;
         case 16587:
            instance.setUseAnalyzedBpm(value);
            break;
         case 16588:
            instance.setUseAnalyzedRootF0(value);
            break;
         default:
            super.applyBooleanValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Calls the store methods for the flags. Other ids reach the base setBooleanValueBase.
       */
      public void storeBooleanValue(SampleResourceInstance instance, int id, boolean value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            instance.storeReverse(value);
            break;
         case 16587:
            instance.storeUseAnalyzedBpm(value);
            break;
         case 16588:
            instance.storeUseAnalyzedRootF0(value);
            break;
         default:
            super.setBooleanValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Handles the three boolean ids in aux form. Other ids go to the base clearBlobValueBase,
       * whose override calls this method.
       */
      public void setAuxValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            instance.setReverseAux(value);
            break;
         case 16587:
            instance.setUseAnalyzedBpmAux(value);
            break;
         case 16588:
            instance.setUseAnalyzedRootF0Aux(value);
            break;
         default:
            super.clearBlobValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Matches setAuxValue, except that it calls the apply...Aux methods and falls back to
       * resetBlobValueBase.
       */
      public void applyAuxValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1892:
            instance.applyReverseAux(value);
            break;
         case 16587:
            instance.applyUseAnalyzedBpmAux(value);
            break;
         case 16588:
            instance.applyUseAnalyzedRootF0Aux(value);
            break;
         default:
            super.resetBlobValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Casts the external reference to the concrete mode type before the direct field write. A
       * null value passes the cast, while a reference of another type throws ClassCastException.
       */
      protected void setLinkValue(SampleResourceInstance instance, int id, ExternalReference value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            instance.loopMode = (LoopMode)value;
            break;
         case 17240:
            instance.loopExitMode = (LoopExitMode)value;
            break;
         default:
            super.storeLinkValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Returns the instance's reference objects for the two mode ids, and the base answers for
       * any other id.
       */
      public ExternalReference getLinkValue(SampleResourceInstance instance, int id) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            return instance.getLoopModeReference();
         case 17240:
            return instance.getLoopExitModeReference();
         default:
            return super.getLinkValueBase(instance, id);
         }
      }
   
      /**
       * Uses the same casts as setLinkValue but goes through the instance setters.
       */
      public void applyLinkValue(SampleResourceInstance instance, int id, ExternalReference value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            instance.setLoopMode((LoopMode)value);
            break;
         case 17240:
            instance.setLoopExitMode((LoopExitMode)value);
            break;
         default:
            super.applyLinkValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Calls the store methods for the two modes; any other id goes to the base setLinkValueBase.
       */
      public void storeLinkValue(SampleResourceInstance instance, int id, ExternalReference value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            instance.storeLoopMode((LoopMode)value);
            break;
         case 17240:
            instance.storeLoopExitMode((LoopExitMode)value);
            break;
         default:
            super.setLinkValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Handles the two mode ids in blob form. Any other id goes to the base writeBlobValueBase.
       */
      public void writeBlobValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            instance.writeLoopMode(value);
            break;
         case 17240:
            instance.writeLoopExitMode(value);
            break;
         default:
            super.writeBlobValueBase(instance, id, value);
         }
   
      }
   
      /**
       * Like writeBlobValue, but calls the update methods and falls back to updateBlobValueBase.
       */
      public void updateBlobValue(SampleResourceInstance instance, int id, ValueListener3 value) {
         assert Checks.check(instance != null);
   
         assert Checks.check(id != 0);
   
         switch(id) {
         case 1891:
            instance.updateLoopMode(value);
            break;
         case 17240:
            instance.updateLoopExitMode(value);
            break;
         default:
            super.updateBlobValueBase(instance, id, value);
         }
   
      }
   
      
   /**
    * Only id 16658, the sample reference, is handled here; the value is cast and assigned straight
    * to the instance field.
    */
   protected void setReferenceValue(SampleResourceInstance instance, int id, MetadataHolder value) {
      assert Checks.check(instance != null);

      assert Checks.check(id != 0);

      switch(id) {
      case 16658:
         instance.analyzableSampleReference = (AnalyzableSampleReference) value;
         break;
      default:
         super.writeRefValueBase(instance, id, value);
      }

   }
   
   /**
    * Returns the stored sample reference for 16658 and asks the base for any other id.
    */
   public MetadataHolder getRefValue(SampleResourceInstance inst, int ix) {
      assert Checks.check(inst != null);

      assert Checks.check(ix != 0);
   
      switch(ix) {
      case 16658:
         return inst.getAnalyzableSampleReference();
      default:
         return super.getRefValueBase(inst, ix);
      }
   }

   /**
    * Casts the holder first to AnalyzableSampleReference and then to AnalyzableSample before
    * setAnalyzableSample runs, so both casts must hold. A null reference passes both casts.
    */
   public void applyRefValue(SampleResourceInstance inst, int ix, MetadataHolder ref) {
      assert Checks.check(inst != null);

      assert Checks.check(ix != 0);
      
      switch(ix) {
      case 16658:
         inst.setAnalyzableSample((AnalyzableSample) (AnalyzableSampleReference) ref);
         return;
      default:
         super.storeRefValueBase(inst, ix, ref);
         return;
      }

   }
   
   /**
    * Sets the sample reference through setAnalyzableSampleReference, while applyRefValue goes
    * through setAnalyzableSample.
    */
   public void storeRefValue(SampleResourceInstance instance, int id, MetadataHolder value) {
      assert Checks.check(instance != null);

      assert Checks.check(id != 0);

      switch(id) {
      case 16658:
         instance.setAnalyzableSampleReference((AnalyzableSampleReference) value);
         return;
      default:
         super.applyRefValueBase(instance, id, value);
         return;
      }

   }

   /**
    * Passes the listener to the instance's blob form of the sample reference. Any other id goes to
    * the base writeObjectValueBase.
    */
   protected void setBlobValue(SampleResourceInstance instance, int id, ValueListener3 value) {
      assert Checks.check(instance != null);

      assert Checks.check(id != 0);

      switch(id) {
      case 16658:
         instance.setAnalyzableSampleReferenceBlob(value);
         return;
      default:
         super.writeObjectValueBase(instance, id, value);
         return;
      }

   }

   /**
    * Same as setBlobValue, but uses the string form and falls back to setObjectValueBase.
    */
   protected void setStringValue(SampleResourceInstance instance, int id, ValueListener3 value) {
      assert Checks.check(instance != null);

      assert Checks.check(id != 0);

      switch(id) {
      case 16658:
         instance.setAnalyzableSampleReferenceString(value);
         return;
      default:
         super.setObjectValueBase(instance, id, value);
         return;
      }

   }

   // Base-class accessors forward to the typed overloads above

   @Override
   protected void setIntValueGeneric(MetadataHolder holder, int id, int value) {
      // Each override below casts the holder to SampleResourceInstance, throwing
      // ClassCastException for any other type, and calls one typed switch. In most pairs, that
      // switch's fallback calls the base implementation of the same override, so an unhandled id
      // reaches base behavior without looping. The int pairs are the exception: setIntValueBase
      // and getIntValueBase share their typed methods with the Generic overrides, so unhandled ids
      // end in the base Generic methods.
      setIntValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public int getIntValueGeneric(MetadataHolder holder, int id) {
      return getIntValue((SampleResourceInstance) holder, id);
   }

   @Override
   protected void setObjectValueBase(ValueHolder holder, int id, ValueListener3 value) {
      setStringValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void writeObjectValueBase(ValueHolder holder, int id, ValueListener3 value) {
      setBlobValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void applyRefValueBase(ValueHolder holder, int id, MetadataHolder value) {
      // The ref overrides cross their names: applyRefValueBase reaches storeRefValue, and
      // storeRefValueBase reaches applyRefValue. Each typed method then falls back to the base
      // method whose override called it.
      storeRefValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void storeRefValueBase(ValueHolder holder, int id, MetadataHolder value) {
      applyRefValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void writeRefValueBase(ValueHolder holder, int id, MetadataHolder value) {
      setReferenceValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public MetadataHolder getRefValueBase(ValueHolder holder, int id) {
      return getRefValue((SampleResourceInstance) holder, id);
   }

   @Override
   public void updateBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      updateBlobValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void writeBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      writeBlobValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void setLinkValueBase(ValueHolder holder, int id, ExternalReference value) {
      storeLinkValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void applyLinkValueBase(ValueHolder holder, int id, ExternalReference value) {
      applyLinkValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void storeLinkValueBase(ValueHolder holder, int id, ExternalReference value) {
      setLinkValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public ExternalReference getLinkValueBase(ValueHolder holder, int id) {
      return getLinkValue((SampleResourceInstance) holder, id);
   }

   @Override
   public void setBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      writeObjectValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void setStringValueBase(ValueHolder holder, int id, ValueListener3 value) {
      storeObjectValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void setDoubleValueBase(ValueHolder holder, int id, double value) {
      storeDoubleValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void applyDoubleValueBase(ValueHolder holder, int id, double value) {
      applyDoubleValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void writeDoubleValueBase(ValueHolder holder, int id, double value) {
      setDoubleValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public double getDoubleValueBase(ValueHolder holder, int id) {
      return getDoubleValue((SampleResourceInstance) holder, id);
   }

   @Override
   public void applyBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      applyObjectValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void storeBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      setObjectValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void applyIntValueBase(ValueHolder holder, int id, int value) {
      // The int overrides cross in the same way: applyIntValueBase reaches storeIntValue, and
      // storeIntValueBase reaches applyIntValue.
      storeIntValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void storeIntValueBase(ValueHolder holder, int id, int value) {
      applyIntValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void setIntValueBase(ValueHolder holder, int id, int value) {
      // Shares setIntValue with setIntValueGeneric, so an id other than 1884 arriving here ends in
      // the base setIntValueGeneric.
      setIntValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public int getIntValueBase(ValueHolder holder, int id) {
      // Shares getIntValue with getIntValueGeneric, so ids other than 14 and 1884 are answered by
      // the base getIntValueGeneric.
      return getIntValue((SampleResourceInstance) holder, id);
   }

   @Override
   public void resetBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      applyAuxValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void clearBlobValueBase(ValueHolder holder, int id, ValueListener3 value) {
      setAuxValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void setBooleanValueBase(ValueHolder holder, int id, boolean value) {
      storeBooleanValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public void applyBooleanValueBase(ValueHolder holder, int id, boolean value) {
      applyBooleanValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   protected void writeBooleanValueBase(ValueHolder holder, int id, boolean value) {
      setBooleanValue((SampleResourceInstance) holder, id, value);
   }

   @Override
   public boolean getBooleanValueBase(ValueHolder holder, int id) {
      return getBooleanValue((SampleResourceInstance) holder, id);
   }

   @Override
   protected MetadataHolder createInstance() {
      // Builds a fresh SampleResourceInstance for each call through createPreset.
      return createPreset();
   }
}
