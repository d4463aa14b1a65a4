package unnamed;

/** The amplitude envelope of a sampler slot: attack, decay and release times (seconds) and sustain level (0 to 1). */
public record SlotEnvelope(double attack, double decay, double sustain, double release)
{
   public static final SlotEnvelope DEFAULT = new SlotEnvelope(0.0, 0.0, 1.0, 0.01);

   public SlotEnvelope
   {
      assert Checks.check(attack >= 0.0 && decay >= 0.0 && release >= 0.0);
      assert Checks.check(sustain >= 0.0 && sustain <= 1.0);
   }
}
