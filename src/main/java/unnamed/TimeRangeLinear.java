package unnamed;

/** Maps times linearly: the distance from the origin is multiplied by the scale. */
public class TimeRangeLinear extends Handler
{
   public TimeRangeLinear(final double timeOrigin, final double timeScale)
   {
      super(timeOrigin, timeScale);
   }

   @Override
   public double map(final double time)
   {
      return getTimeOrigin() + (time - getTimeOrigin()) * getTimeScale();
   }
}
