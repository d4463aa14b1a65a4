package unnamed;

/**
 * How a parameter's plain values are spread over its normalized range 0..1: evenly, or logarithmically (equal
 * ratios take equal steps, for frequencies and times; needs a range above 0).
 */
public enum Scaling
{
   LINEAR,
   LOGARITHMIC;

   /** The plain value of the normalized position within min..max. */
   public double toValue(final double normalized, final double min, final double max)
   {
      if (this == LOGARITHMIC && min > 0.0 && max > 0.0)
         return min * Math.pow(max / min, normalized);
      return min + (max - min) * normalized;
   }

   /** The normalized position (0..1) of the plain value within min..max. */
   public double toNormalized(final double value, final double min, final double max)
   {
      if (max == min)
         return 0.0;
      if (this == LOGARITHMIC && min > 0.0 && max > 0.0 && value > 0.0)
         return Math.log(value / min) / Math.log(max / min);
      return (value - min) / (max - min);
   }
}
