/*
 * Holds one zone's playback settings for a fixed sample source in plain mutable fields, without
 * change events. The source is set once at construction and never replaced. The copy constructor
 * and setFrom copy every other field, so two settings can share a source while keeping separate
 * values. Only the root key is clamped and only the loop mode is checked for null; the other
 * setters store whatever they are given.
 */
package unnamed;

/**
 * How a zone plays its sample: the sample, its root key, tuning (semitones) and keytrack, gain, loop mode, the play
 * range and loop range (fractions 0 to 1 of the sample), the loop's crossfade, whether it plays reversed, and whether
 * the zone's key, velocity and select ranges follow the instrument's automatic mapping.
 */
public class SampleSettings
{
   /**
    * Required: the constructor checks it by assertion, and getName reads through its reference.
    */
   private final SampleSource source;
   private int rootKey = 60;
   private double tune;
   private double keyTrack = 1.0;
   private double gain = 1.0;
   private LoopMode loopMode = LoopMode.OFF;
   /**
    * The play and loop ranges default to the whole sample: start 0.0 and end 1.0.
    */
   private double sampleStart;
   private double sampleEnd = 1.0;
   private double loopStart;
   private double loopEnd = 1.0;
   private double loopFade;
   private boolean reversed;
   private boolean followKey;
   private boolean followVelocity;
   private boolean followSelect;

   protected SampleSettings(final SampleSource source)
   {
      assert Checks.check(source != null);
      this.source = source;
   }

   /** The same settings for the same sample. */
   protected SampleSettings(final SampleSettings other)
   {
      // Chains to the checking constructor so the copy has the same source, then takes over the
      // values through setFrom.
      this(other.source);
      setFrom(other);
   }

   /** Takes over the other settings' values (not their sample). */
   public void setFrom(final SampleSettings other)
   {
      // Copies the fields directly, bypassing the clamp and the assertion in the setters; the
      // source is left as it is.
      rootKey = other.rootKey;
      tune = other.tune;
      keyTrack = other.keyTrack;
      gain = other.gain;
      loopMode = other.loopMode;
      sampleStart = other.sampleStart;
      sampleEnd = other.sampleEnd;
      loopStart = other.loopStart;
      loopEnd = other.loopEnd;
      loopFade = other.loopFade;
      reversed = other.reversed;
      followKey = other.followKey;
      followVelocity = other.followVelocity;
      followSelect = other.followSelect;
   }

   public SampleSource getSampleSource()
   {
      return source;
   }

   /** The sample's name. */
   public String getName()
   {
      return source.getReference().getName();
   }

   public int getRootKey()
   {
      return rootKey;
   }

   public void setRootKey(final int rootKey)
   {
      // Passes the key through ClampUtil.clamp with the bounds 0 and 127.
      this.rootKey = ClampUtil.clamp(rootKey, 0, 127);
   }

   public double getTune()
   {
      return tune;
   }

   public void setTune(final double tune)
   {
      this.tune = tune;
   }

   public double getKeyTrack()
   {
      return keyTrack;
   }

   public void setKeyTrack(final double keyTrack)
   {
      this.keyTrack = keyTrack;
   }

   public double getGain()
   {
      return gain;
   }

   public void setGain(final double gain)
   {
      this.gain = gain;
   }

   public LoopMode getLoopMode()
   {
      return loopMode;
   }

   public void setLoopMode(final LoopMode loopMode)
   {
      // Null is rejected only when assertions are enabled; otherwise it is stored.
      assert Checks.check(loopMode != null);
      this.loopMode = loopMode;
   }

   public double getSampleStart()
   {
      return sampleStart;
   }

   public void setSampleStart(final double sampleStart)
   {
      // No range or order check: a start past the end, or a value outside 0 to 1, is kept as
      // given.
      this.sampleStart = sampleStart;
   }

   public double getSampleEnd()
   {
      return sampleEnd;
   }

   public void setSampleEnd(final double sampleEnd)
   {
      this.sampleEnd = sampleEnd;
   }

   public double getLoopStart()
   {
      return loopStart;
   }

   public void setLoopStart(final double loopStart)
   {
      this.loopStart = loopStart;
   }

   public double getLoopEnd()
   {
      return loopEnd;
   }

   public void setLoopEnd(final double loopEnd)
   {
      this.loopEnd = loopEnd;
   }

   public double getLoopFade()
   {
      return loopFade;
   }

   public void setLoopFade(final double loopFade)
   {
      this.loopFade = loopFade;
   }

   public boolean isReversed()
   {
      return reversed;
   }

   public void setReversed(final boolean reversed)
   {
      this.reversed = reversed;
   }

   /**
    * The three follow flags are written only by these setters and by setFrom.
    */
   public void setFollowKey(final boolean followKey)
   {
      this.followKey = followKey;
   }

   public void setFollowVelocity(final boolean followVelocity)
   {
      this.followVelocity = followVelocity;
   }

   public void setFollowSelect(final boolean followSelect)
   {
      this.followSelect = followSelect;
   }
}
