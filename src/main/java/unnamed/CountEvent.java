package unnamed;

import com.drarovan.base.json.parser.JsonObject;

import java.util.Map;

/** A telemetry event that counts how often something happened; events of the same key add up. */
public class CountEvent extends TelemetryEvent
{
   public CountEvent(final String name, final Map data)
   {
      super(name, data);
   }

   public CountEvent(final String name)
   {
      super(name);
   }

   public CountEvent(final JsonObject json)
   {
      super(json);
      count = json.getLong("count");
   }

   public long getCount()
   {
      return count;
   }

   @Override
   public void mergeFrom(final TelemetryEvent other)
   {
      super.mergeFrom(other);
      count += ((CountEvent) other).count;
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      json.put("count", count);
   }

   private long count = 1;
}
