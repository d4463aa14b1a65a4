package unnamed;

/**
 * Maps times exponentially around the origin: a distance d becomes |scale^|d| - 1| / |ln scale| in the same
 * direction, so that items near the origin keep their spacing and items further away spread (scale above 1) or
 * crowd (scale below 1) more and more; a scale of 1 keeps times unchanged.
 */
public class TimeRangeLog extends Handler
{
   public TimeRangeLog(final double timeOrigin, final double timeScale)
   {
      super(timeOrigin, timeScale);
   }

   @Override
   public double map(final double time)
   {
      final double distance = time - getTimeOrigin();
      final double base = getTimeScale();
      if (base == 1.0)
         return time;
      final double mapped = (Math.pow(base, Math.abs(distance)) - 1.0) / Math.log(base);
      return getTimeOrigin() + Math.copySign(Math.abs(mapped), distance);
   }

   @Override
   public double unmap(final double time)
   {
      final double distance = time - getTimeOrigin();
      final double base = getTimeScale();
      if (base == 1.0)
         return time;
      // |mapped| = |base^|d| - 1| / |ln base|, so base^|d| = 1 + mapped * ln base (with the sign of ln base)
      final double power = 1.0 + Math.abs(distance) * Math.log(base);
      if (power <= 0.0)
         return getTimeOrigin() + Math.copySign(Double.POSITIVE_INFINITY, distance);
      final double unmapped = Math.log(power) / Math.log(base);
      return getTimeOrigin() + Math.copySign(unmapped, distance);
   }
}
