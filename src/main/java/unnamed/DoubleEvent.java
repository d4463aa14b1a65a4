/*
 * Keeps a running count, sum, minimum and maximum of measured values, so that merging events of
 * the same key combines their statistics. JSON holds the average rather than the sum, so reading
 * it back rebuilds the sum from the average and the count.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;

/** A telemetry event that measures a value; events of the same key keep the average, smallest and largest. */
public class DoubleEvent extends TelemetryEvent
{
   public DoubleEvent(final String name, final double value)
   {
      super(name);
      this.count = 1;
      this.sum = value;
      this.min = value;
      this.max = value;
   }

   public DoubleEvent(final JsonObject json)
   {
      super(json);
      this.count = json.getLong("count");
      // Rebuilds the sum from the stored average; for example, average 2.5 with count 4 gives a
      // sum of 10.
      this.sum = json.getDouble("average") * count;
      this.min = json.getDouble("min");
      this.max = json.getDouble("max");
   }

   public double getAverage()
   {
      // Guards against dividing by zero, so an event with a count of 0 reports 0 instead of NaN.
      return count == 0 ? 0 : sum / count;
   }

   @Override
   public void mergeFrom(final TelemetryEvent other)
   {
      super.mergeFrom(other);
      // The other event must be a DoubleEvent; anything else fails here with a ClassCastException.
      final DoubleEvent o = (DoubleEvent) other;
      count += o.count;
      sum += o.sum;
      min = Math.min(min, o.min);
      max = Math.max(max, o.max);
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      json.put("average", getAverage());
      json.put("min", min);
      json.put("max", max);
      json.put("count", count);
   }

   private long count;
   private double sum;
   private double min;
   private double max;
}
