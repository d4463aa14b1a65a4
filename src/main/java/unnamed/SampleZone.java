package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.ramona.core.ModelObject;

/**
 * The zone that plays one sample (a slice of a sliced sample, a zone of a multisample): the sample, the key it sounds
 * at its own pitch (the root key, from the sample file by default), its fine tuning in cents, how far it follows the
 * played key (keytrack, 1 = a semitone a key), whether the analysed pitch is followed, its gain in dB, what it does at
 * the loop's end and where in the sample it starts (0 to 1). Listeners of the zone hear each change as a
 * {@link ValueContext} (the member is the property's name).
 */
public class SampleZone extends ModelObject
{
   private final ChangeNotifier listeners = new ChangeNotifier();
   private final SampleReference2 sample;
   private int rootKey;
   private double finetune;
   private double keytrack;
   private boolean pitchTracking;
   private double gain;
   private LoopMode loopMode;
   private double offset;
   private ZoneMode zoneMode = ZoneMode.OFF;
   private double bpm = 120.0;
   private boolean bpmSynced = true;
   private int keyLow = 0;
   private int keyHigh = 127;
   private int velocityLow = 1;
   private int velocityHigh = 127;
   private int selectLow = 0;
   private int selectHigh = 127;
   private BaseZoneGroup group;
   private SampleResourceBase owner;

   protected SampleZone(final SampleReference2 sample)
   {
      assert Checks.check(sample != null);
      this.sample = sample;
      this.rootKey = sample.getRootKey();
      this.finetune = 0.0;
      this.keytrack = 1.0;
      this.pitchTracking = false;
      this.gain = 0.0;
      this.loopMode = LoopMode.OFF;
      this.offset = 0.0;
   }

   /** A zone playing the sample, at the sample's root key, untuned. */
   public static SampleZone forSample(final SampleReference2 sample)
   {
      return new SampleZone(sample);
   }

   public SampleReference2 getSample()
   {
      return sample;
   }

   public void addZoneListener(final ValueListener3 listener)
   {
      listeners.addListener(listener);
   }

   public void removeZoneListener(final ValueListener3 listener)
   {
      listeners.removeListener(listener);
   }

   private void changed(final String property, final Object oldValue, final Object newValue)
   {
      listeners.fireEvent(new ValueContext(this, property, oldValue, newValue));
   }

   /** Tells the zone's listeners that a property of a subclass changed. */
   protected void fireChanged(final String property, final Object oldValue, final Object newValue)
   {
      changed(property, oldValue, newValue);
   }

   /** A copy of the zone (same sample and settings), in no resource. */
   public SampleZone cloneNode()
   {
      final SampleZone copy = new SampleZone(sample);
      copy.copySettingsFrom(this);
      return copy;
   }

   /** Takes over the other zone's settings, ranges and group. */
   protected void copySettingsFrom(final SampleZone other)
   {
      rootKey = other.rootKey;
      finetune = other.finetune;
      keytrack = other.keytrack;
      pitchTracking = other.pitchTracking;
      gain = other.gain;
      loopMode = other.loopMode;
      offset = other.offset;
      zoneMode = other.zoneMode;
      bpm = other.bpm;
      bpmSynced = other.bpmSynced;
      keyLow = other.keyLow;
      keyHigh = other.keyHigh;
      velocityLow = other.velocityLow;
      velocityHigh = other.velocityHigh;
      selectLow = other.selectLow;
      selectHigh = other.selectHigh;
      group = other.group;
   }

   /** The resource (a multisample) whose zone list holds the zone, or null. */
   public SampleResourceBase getOwner()
   {
      return owner;
   }

   void setOwner(final SampleResourceBase owner)
   {
      this.owner = owner;
   }

   public BaseZoneGroup getGroup()
   {
      return group;
   }

   public void setGroup(final BaseZoneGroup group)
   {
      final BaseZoneGroup old = this.group;
      if (old == group)
         return;
      this.group = group;
      changed("group", old, group);
   }

   /** The root key as a parameter: read and set through {@link #getRootKey()} and {@link #setRootKey(int)}. */
   public RootKeyParameter getRootKeyParameter()
   {
      return new RootKeyParameter();
   }

   /** The zone's root key, read and set. */
   public final class RootKeyParameter
   {
      public int get()
      {
         return getRootKey();
      }

      public void set(final int key)
      {
         setRootKey(key);
      }
   }

   public int getKeyLow()
   {
      return keyLow;
   }

   public void setKeyLow(final int value)
   {
      final int old = keyLow;
      keyLow = ClampUtil.clamp(value, 0, 127);
      if (keyHigh < keyLow)
         setKeyHigh(keyLow);
      if (old != keyLow)
         changed("keyLow", old, keyLow);
   }

   public int getKeyHigh()
   {
      return keyHigh;
   }

   public void setKeyHigh(final int value)
   {
      final int old = keyHigh;
      keyHigh = ClampUtil.clamp(value, 0, 127);
      if (keyLow > keyHigh)
         setKeyLow(keyHigh);
      if (old != keyHigh)
         changed("keyHigh", old, keyHigh);
   }

   public int getVelocityLow()
   {
      return velocityLow;
   }

   public void setVelocityLow(final int value)
   {
      final int old = velocityLow;
      velocityLow = ClampUtil.clamp(value, 1, 127);
      if (velocityHigh < velocityLow)
         setVelocityHigh(velocityLow);
      if (old != velocityLow)
         changed("velocityLow", old, velocityLow);
   }

   public int getVelocityHigh()
   {
      return velocityHigh;
   }

   public void setVelocityHigh(final int value)
   {
      final int old = velocityHigh;
      velocityHigh = ClampUtil.clamp(value, 1, 127);
      if (velocityLow > velocityHigh)
         setVelocityLow(velocityHigh);
      if (old != velocityHigh)
         changed("velocityHigh", old, velocityHigh);
   }

   public int getSelectLow()
   {
      return selectLow;
   }

   public void setSelectLow(final int value)
   {
      final int old = selectLow;
      selectLow = ClampUtil.clamp(value, 0, 127);
      if (selectHigh < selectLow)
         setSelectHigh(selectLow);
      if (old != selectLow)
         changed("selectLow", old, selectLow);
   }

   public int getSelectHigh()
   {
      return selectHigh;
   }

   public void setSelectHigh(final int value)
   {
      final int old = selectHigh;
      selectHigh = ClampUtil.clamp(value, 0, 127);
      if (selectLow > selectHigh)
         setSelectLow(selectHigh);
      if (old != selectHigh)
         changed("selectHigh", old, selectHigh);
   }

   public int getRootKey()
   {
      return rootKey;
   }

   public void setRootKey(final int value)
   {
      assert Checks.check(value >= 0 && value <= 127);
      final int old = rootKey;
      if (old == value)
         return;
      rootKey = value;
      changed("rootKey", old, value);
   }

   public double getFinetune()
   {
      return finetune;
   }

   public void setFinetune(final double value)
   {
      final double old = finetune;
      if (old == value)
         return;
      finetune = value;
      changed("finetune", old, value);
   }

   public double getKeytrack()
   {
      return keytrack;
   }

   public void setKeytrack(final double value)
   {
      final double old = keytrack;
      if (old == value)
         return;
      keytrack = value;
      changed("keytrack", old, value);
   }

   public boolean isPitchTracking()
   {
      return pitchTracking;
   }

   public void setPitchTracking(final boolean value)
   {
      final boolean old = pitchTracking;
      if (old == value)
         return;
      pitchTracking = value;
      changed("pitchTracking", old, value);
   }

   public double getGain()
   {
      return gain;
   }

   public void setGain(final double value)
   {
      final double old = gain;
      if (old == value)
         return;
      gain = value;
      changed("gain", old, value);
   }

   public LoopMode getLoopMode()
   {
      return loopMode;
   }

   public void setLoopMode(final LoopMode value)
   {
      assert Checks.check(value != null);
      final LoopMode old = loopMode;
      if (old == value)
         return;
      loopMode = value;
      changed("loopMode", old, value);
   }

   public double getOffset()
   {
      return offset;
   }

   public void setOffset(final double value)
   {
      assert Checks.check(value >= 0.0 && value <= 1.0);
      final double old = offset;
      if (old == value)
         return;
      offset = value;
      changed("offset", old, value);
   }

   /** Whether the zone follows the tempo. */
   public ZoneMode getZoneMode()
   {
      return zoneMode;
   }

   public void setZoneMode(final ZoneMode value)
   {
      assert Checks.check(value != null);
      final ZoneMode old = zoneMode;
      if (old == value)
         return;
      zoneMode = value;
      changed("zoneMode", old, value);
   }

   /** The tempo of the zone's sample (beats per minute). */
   public double getBpm()
   {
      return bpm;
   }

   public void setBpm(final double value)
   {
      final double old = bpm;
      if (old == value)
         return;
      bpm = value;
      changed("bpm", old, value);
   }

   public void setBpmSynced(final boolean value)
   {
      final boolean old = bpmSynced;
      if (old == value)
         return;
      bpmSynced = value;
      changed("bpmSynced", old, value);
   }
}
