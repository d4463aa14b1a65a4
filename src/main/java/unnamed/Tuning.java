package unnamed;

/**
 * How a sample is tuned when it is played.
 * A sample resource makes one from its settings (see SampleResource.createTuning).
 */
public class Tuning
{
   public Tuning()
   {
   }
}
