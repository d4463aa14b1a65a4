package unnamed;

import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;

import java.util.List;

/**
 * A sampler slot playing one sample: the part of the sample played (from the start to the end time, seconds; reversed
 * when set so), its loop, and how notes play it: root key, tuning (semitones), key tracking (0 to 1), gain (dB) and
 * pan (-1 to 1), play mode, fade-in (seconds), the keys and velocities (0 to 1) it answers with their fades, whether
 * it stretches to the tempo, its amplitude envelope, group and output. Its metadata describes it when exported.
 */
public abstract class SamplerSlot extends Sample implements ExportableSlot
{
   protected double sampleStart;
   protected double sampleEnd;
   protected boolean reversed;
   protected double loopStart;
   protected double loopEnd;
   protected LoopMode loopMode = LoopMode.OFF;
   protected LoopExitMode loopExitMode = LoopExitMode.OFF;

   protected SamplerSlot()
   {
   }

   /** Plays the sample of the analyzer. */
   protected void setSample(final SampleAnalyzer analyzer)
   {
      attachAnalyzer(analyzer);
      sampleSource = new SampleSource(analyzer);
   }

   public SampleSource getSampleSource()
   {
      return sampleSource;
   }

   /** Plays the whole sample, looping over its own loop (else all of it), at its root key when it has one. */
   protected void syncWithSample()
   {
      final SampleReference2 sample = getSampleReference();
      assert Checks.check(sample != null);
      final double length = sample.getLength();
      sampleStart = 0.0;
      sampleEnd = length;
      reversed = false;
      if (sample.hasLoop() && sample.getLoopEnd() > sample.getLoopStart())
      {
         loopStart = sample.getLoopStart();
         loopEnd = sample.getLoopEnd();
      }
      else
      {
         loopStart = 0.0;
         loopEnd = length;
      }
      if (sample.getRootKey() >= 0 && sample.getRootKey() <= 127)
         rootKey = sample.getRootKey();
   }

   /** Sets how notes play the sample to the defaults (the played part and the root key stay). */
   protected void initDefaults()
   {
      tuning = 0.0;
      keyTrack = 1.0;
      gain = 0.0;
      defaultGain = 0.0;
      pan = 0.0f;
      playMode = PlaybackMode.GATE;
      fade = 0.0;
      keyFade = 0;
      velocityFade = 0.0;
      velocityLow = 0.0;
      velocityHigh = 1.0;
      keyRange = KeyRange.ALL;
      timeStretch = false;
      envelope = SlotEnvelope.DEFAULT;
      group = 0;
      routing = 0;
      crossfade = 0.0;
   }

   public boolean isConsistent()
   {
      return getAnalyzer() != null && sampleSource != null && 0.0 <= sampleStart && sampleStart <= sampleEnd
             && 0.0 <= loopStart && loopStart <= loopEnd && rootKey >= 0 && rootKey <= 127
             && velocityLow <= velocityHigh && keyRange != null && envelope != null;
   }

   /** Writes the sample with the slot's playback settings to the file (a single-sample file). */
   protected abstract void exportSample(String filename);

   // --- how notes play the sample

   public int getRootKey()
   {
      return rootKey;
   }

   /** Sets the root key. */
   public void set(final int rootKey)
   {
      assert Checks.check(rootKey >= 0 && rootKey <= 127);
      this.rootKey = rootKey;
   }

   protected void setRootKey(final int key)
   {
      set(key);
   }

   public double getTuning()
   {
      return tuning;
   }

   public void setTuning(final double semitones)
   {
      tuning = semitones;
   }

   public double getFinetune()
   {
      return getTuning();
   }

   public double getKeyTrack()
   {
      return keyTrack;
   }

   public void setKeyTrack(final double amount)
   {
      assert Checks.check(amount >= 0.0 && amount <= 1.0);
      keyTrack = amount;
   }

   public double getKeytrack()
   {
      return getKeyTrack();
   }

   public double getGain()
   {
      return gain;
   }

   /** Sets the gain (dB). */
   public void setMix(final double gainDb)
   {
      gain = gainDb;
   }

   public void setGain(final double gainDb)
   {
      setMix(gainDb);
   }

   public void setDefaultGain(final double gainDb)
   {
      defaultGain = gainDb;
   }

   /** The tempo the sample plays at, as the sample files write it (beside the gain): {@link #getEffectiveBpm()}. */
   public double getVolume()
   {
      return getEffectiveBpm();
   }

   /** The tempo of the sample: the analysed one when it is used and known, else the one set by hand. */
   public double getEffectiveBpm()
   {
      return isUseAnalyzedBpm() && isAnalyzedBpmAvailable() ? getAnalyzedBpm() : getManualBpm();
   }

   public float getPan()
   {
      return pan;
   }

   /** Sets the pan. */
   public void setMix(final float pan)
   {
      assert Checks.check(pan >= -1.0f && pan <= 1.0f);
      this.pan = pan;
   }

   public PlaybackMode getPlayMode()
   {
      return playMode;
   }

   public void setPlayMode(final PlaybackMode mode)
   {
      assert Checks.check(mode != null);
      playMode = mode;
   }

   public double getFade()
   {
      return fade;
   }

   public void setFade(final double seconds)
   {
      assert Checks.check(seconds >= 0.0);
      fade = seconds;
   }

   /** The fade (keys) at the edges of the key range. */
   public int getZone()
   {
      return keyFade;
   }

   public void setZone(final int keys)
   {
      assert Checks.check(keys >= 0);
      keyFade = keys;
   }

   /** The fade (velocity, 0 to 1) at the edges of the velocity range. */
   public double getZoneExtra()
   {
      return velocityFade;
   }

   public void setZone(final double velocity)
   {
      assert Checks.check(velocity >= 0.0 && velocity <= 1.0);
      velocityFade = velocity;
   }

   public double getVelocityLow()
   {
      return velocityLow;
   }

   /** Sets the lowest velocity played. */
   public void set(final double velocity)
   {
      assert Checks.check(velocity >= 0.0 && velocity <= 1.0);
      velocityLow = velocity;
   }

   public double getVelocityHigh()
   {
      return velocityHigh;
   }

   public void setVelocityHigh(final double velocity)
   {
      assert Checks.check(velocity >= 0.0 && velocity <= 1.0);
      velocityHigh = velocity;
   }

   public KeyRange getKeyRange()
   {
      return keyRange;
   }

   public void set(final KeyRange range)
   {
      assert Checks.check(range != null);
      keyRange = range;
   }

   /** Whether the sample stretches to the tempo. */
   public boolean getTimeStretch()
   {
      return timeStretch;
   }

   public void set(final boolean stretch)
   {
      timeStretch = stretch;
   }

   public SlotEnvelope getEnvelope()
   {
      return envelope;
   }

   public void setEnvelope(final SlotEnvelope envelope)
   {
      assert Checks.check(envelope != null);
      this.envelope = envelope;
   }

   /** The gain (dB), as the sample files write it (in their playback's first field). */
   public double getReleaseTime()
   {
      return gain;
   }

   public int getGroup()
   {
      return group;
   }

   public void setGroup(final int group)
   {
      this.group = group;
   }

   /** The output the slot plays to (0: the instrument's main output). */
   public int getRouting()
   {
      return routing;
   }

   public void setRouting(final int output)
   {
      assert Checks.check(output >= 0);
      routing = output;
   }

   public boolean isPitchTracking()
   {
      return pitchTracking;
   }

   public void setPitchTracking(final boolean tracking)
   {
      pitchTracking = tracking;
   }

   /** Root key, tuning and key tracking as the sample files write them (the key tracking as their gain). */
   public PitchSettings2 getPitchSettings()
   {
      final PitchSettings2 pitch = PitchSettings2.create(keyTrack > 0.0);
      pitch.setRootKey((byte) rootKey);
      pitch.setTune(tuning);
      pitch.setGain(keyTrack);
      pitch.setEnabled(pitchTracking);
      return pitch;
   }

   /** Takes root key, tuning, key tracking and pitch tracking from the pitch settings of a file (none: unchanged). */
   public void setPitchInfo(final PitchSettings2 pitch)
   {
      if (pitch == null)
         return;
      set(pitch.getRootKey());
      setTuning(pitch.getTune());
      setKeyTrack(Math.max(0.0, Math.min(1.0, pitch.getGain())));
      setPitchTracking(pitch.isEnabled());
   }

   /** The slicing settings the slot's file was saved with (kept for slicing it later), or {@code null}. */
   public SlicingSettings getSliceInfo()
   {
      return sliceInfo;
   }

   public void setSliceInfo(final SlicingSettings slicing)
   {
      sliceInfo = slicing;
   }

   /** How many equal slices the slot's file asks for (its slicing settings' division), else 8. */
   public int getDivision()
   {
      return sliceInfo != null ? sliceInfo.getDivision() : 8;
   }

   /** Where playing starts in the sample (seconds). */
   public double getOffset()
   {
      return getStartTime();
   }

   /** Whether the slot loops. */
   public boolean getLoop()
   {
      return loopMode != LoopMode.OFF;
   }

   // --- the part played and the loop

   public double getStartTime()
   {
      return sampleStart;
   }

   public double getEndTime()
   {
      return sampleEnd;
   }

   public boolean isReversed()
   {
      return reversed;
   }

   public LoopMode getLoopMode()
   {
      return loopMode;
   }

   public LoopExitMode getLoopExitMode()
   {
      return loopExitMode;
   }

   public double getLoopInPoint()
   {
      return loopStart;
   }

   public double getLoopOutPoint()
   {
      return loopEnd;
   }

   /** The crossfade (seconds) at the loop's end. */
   public double getCrossfade()
   {
      return crossfade;
   }

   // --- description

   /** The name shown for the slot: its display name, else its sample's name. */
   public String getDisplayName()
   {
      return display != null && !display.isEmpty() ? display : getName();
   }

   public String getDisplay()
   {
      return display;
   }

   public void setDisplay(final String name)
   {
      display = name;
   }

   /** The name of the file the slot was loaded from, or null. */
   public String getFileName()
   {
      return fileName;
   }

   public void setFileName(final String name)
   {
      fileName = name;
   }

   public String getCreator()
   {
      return creator;
   }

   public String getCategory()
   {
      return category;
   }

   public String getDescription()
   {
      return description;
   }

   public List<String> getKeywords()
   {
      return keywords;
   }

   /** Sets what describes the slot when it is exported. */
   public void setMetadata(final String creator, final String category, final String description,
                           final List<String> keywords)
   {
      this.creator = creator != null ? creator : "";
      this.category = category != null ? category : "";
      this.description = description != null ? description : "";
      this.keywords = keywords != null ? List.copyOf(keywords) : List.of();
   }

   private SampleSource sampleSource;
   protected int rootKey = 60;
   protected double tuning;
   protected double keyTrack = 1.0;
   protected double gain;
   private double defaultGain;
   private float pan;
   private PlaybackMode playMode = PlaybackMode.GATE;
   private double fade;
   private int keyFade;
   private double velocityFade;
   private double velocityLow;
   private double velocityHigh = 1.0;
   private KeyRange keyRange = KeyRange.ALL;
   private boolean timeStretch;
   private SlotEnvelope envelope = SlotEnvelope.DEFAULT;
   private int group;
   private int routing;
   protected boolean pitchTracking;
   private double crossfade;
   private String display;
   private String fileName;
   private String creator = "";
   private String category = "";
   private String description = "";
   private List<String> keywords = List.of();
   private SlicingSettings sliceInfo;
}
