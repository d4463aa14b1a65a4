package unnamed;

/**
 * A point of a tempo lane: a time, a tempo value, and the shape (depth) of the curve that leaves it (linear).
 */
public class TempoPoint extends ValueEvent
{
   /** A point at the time with the value, its curve bent by the depth. */
   public static TempoPoint of(final double time, final double value, final double depth)
   {
      final TempoPoint point = new TempoPoint();
      point.setTime(time);
      point.setValue(value);
      point.setCurve(CurveType.LINEAR);
      point.setShape(depth);
      return point;
   }

   protected TempoPoint()
   {
   }

   @Override
   public TempoPoint copy()
   {
      return of(time(), getValue(), getShape());
   }
}
