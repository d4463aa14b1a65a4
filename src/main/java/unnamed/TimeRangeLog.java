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
}
