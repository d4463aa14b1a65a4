package unnamed;

/**
 * How a sample is tuned when it is played: its root key, fine tune (cents), gain (dB) and transposition (semitones).
 * A sample resource makes one from its settings (see SampleResource.createTuning).
 */
public class Tuning
{
   public Tuning()
   {
   }

   public byte getRootKey()
   {
      return rootKey;
   }

   public void setRootKey(final byte rootKey)
   {
      assert Checks.check(rootKey >= 0);
      this.rootKey = rootKey;
   }

   public double getFineTune()
   {
      return fineTune;
   }

   public void setFineTune(final double fineTune)
   {
      this.fineTune = fineTune;
   }

   public double getGain()
   {
      return gain;
   }

   public void setGain(final double gain)
   {
      this.gain = gain;
   }

   public double getTranspose()
   {
      return transpose;
   }

   @Override
   public String toString()
   {
      return "Tuning[rootKey=" + rootKey + ", fineTune=" + fineTune + ", gain=" + gain + ", transpose=" + transpose + "]";
   }

   private byte rootKey = 60;
   private double fineTune;
   private double gain;
   private double transpose;
}
