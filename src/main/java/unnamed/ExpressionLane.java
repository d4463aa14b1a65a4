package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A lane of expression values over time: points (time, value) joined by straight lines; before the first point and
 * after the last the value stays. Without points the value is the lane's default.
 */
public class ExpressionLane implements ExpressionCurve
{
   public static ExpressionLane create(final ExpressionKind kind, final EventFactory factory)
   {
      return new ExpressionLane(kind, factory, kind == ExpressionKind.GAIN ? 1.0 : 0.0);
   }

   protected ExpressionLane(final ExpressionKind kind, final EventFactory factory, final double defaultValue)
   {
      this.kind = kind;
      this.factory = factory;
      this.defaultValue = defaultValue;
   }

   @Override
   public void addPoint(final double time, final double value)
   {
      points.put(time, value);
   }

   @Override
   public int getPointCount()
   {
      return points.size();
   }

   @Override
   public double valueAt(final double time)
   {
      if (points.isEmpty())
         return defaultValue;
      final Map.Entry<Double, Double> before = points.floorEntry(time);
      final Map.Entry<Double, Double> after = points.ceilingEntry(time);
      if (before == null)
         return after.getValue();
      if (after == null || after.getKey().equals(before.getKey()))
         return before.getValue();
      final double f = (time - before.getKey()) / (after.getKey() - before.getKey());
      return before.getValue() + f * (after.getValue() - before.getValue());
   }

   private final ExpressionKind kind;
   private final EventFactory factory;
   private final double defaultValue;
   private final TreeMap<Double, Double> points = new TreeMap<>();
}
