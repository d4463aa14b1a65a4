package unnamed;

/** The shape of the ramp a send makes between its start and its end value. */
public enum SendCurve
{
   LINEAR
   {
      @Override
      public double shape(final double t)
      {
         return t;
      }
   },
   EXPONENTIAL
   {
      @Override
      public double shape(final double t)
      {
         return t * t;
      }
   },
   LOGARITHMIC
   {
      @Override
      public double shape(final double t)
      {
         return Math.sqrt(t);
      }
   };

   /** The shaped position (0..1) for the position t (0..1) along the ramp. */
   public abstract double shape(double t);

   /** The value at the position t (0..1) of a ramp from the start to the end value. */
   public double interpolate(final double from, final double to, final double t)
   {
      final double clamped = Math.max(0.0, Math.min(1.0, t));
      return from + (to - from) * shape(clamped);
   }
}
