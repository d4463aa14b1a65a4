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
