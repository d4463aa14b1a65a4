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
   private LoopExitMode loopMode;
   private double offset;

   protected SampleZone(final SampleReference2 sample)
   {
      assert Checks.check(sample != null);
      this.sample = sample;
      this.rootKey = sample.getRootKey();
      this.finetune = 0.0;
      this.keytrack = 1.0;
      this.pitchTracking = false;
      this.gain = 0.0;
      this.loopMode = LoopExitMode.OFF;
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

   public LoopExitMode getLoopMode()
   {
      return loopMode;
   }

   public void setLoopMode(final LoopExitMode value)
   {
      assert Checks.check(value != null);
      final LoopExitMode old = loopMode;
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
}
