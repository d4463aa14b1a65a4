package unnamed;

/**
 * What the owner of tempo lanes (a project's tempo settings) gives them: the range of tempos and the colours the
 * slowest and the fastest tempo are drawn in.
 */
public class TempoFeature
{
   private final double minBpm;
   private final double maxBpm;
   private final ColorValue startColor;
   private final ColorValue endColor;

   public TempoFeature(final double minBpm, final double maxBpm, final ColorValue startColor,
      final ColorValue endColor)
   {
      assert Checks.check(minBpm > 0.0 && minBpm <= maxBpm);
      this.minBpm = minBpm;
      this.maxBpm = maxBpm;
      this.startColor = startColor;
      this.endColor = endColor;
   }

   public double getMinBpm()
   {
      return minBpm;
   }

   public double getMaxBpm()
   {
      return maxBpm;
   }

   public ColorValue getStartColor()
   {
      return startColor;
   }

   public ColorValue getEndColor()
   {
      return endColor;
   }
}
