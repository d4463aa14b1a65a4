package unnamed;

/**
 * Stretches values that follow the tempo (a duration, a rate stored with a clip): a value stored at a reference tempo
 * is scaled to another tempo, inversely to it (twice the tempo: half the duration).
 */
public final class TimeStretch
{
   /** The tempo that values are stored at when no other is given. */
   public static final double DEFAULT_REFERENCE_BPM = 120.0;

   private TimeStretch()
   {
   }

   /**
    * The value stored at the reference tempo ({@code null}: {@link #DEFAULT_REFERENCE_BPM}), stretched to the tempo
    * (beats per minute).
    */
   public static double stretch(final double value, final double bpm, final Double referenceBpm)
   {
      assert Checks.check(bpm > 0.0);
      final double reference = referenceBpm != null ? referenceBpm : DEFAULT_REFERENCE_BPM;
      assert Checks.check(reference > 0.0);
      return value * reference / bpm;
   }
}
