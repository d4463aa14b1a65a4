/*
 * Carries a project's named counts as a telemetry event: built from a map of numbers or read back
 * from its JSON, and written under "statistics"; it never merges with other events.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** Statistics of a project (number of tracks, devices, clips...); each is its own event, not merged. */
public class DocumentStatisticsEvent extends TelemetryEvent
{
   public DocumentStatisticsEvent(final Map<String, ? extends Number> statistics)
   {
      super("document_statistics");
      // longValue drops any fraction, so 2.7 is stored as 2.
      for(final Map.Entry<String, ? extends Number> e : statistics.entrySet())
         this.statistics.put(e.getKey(), e.getValue().longValue());
   }

   public DocumentStatisticsEvent(final JsonObject json)
   {
      super(json);
      final JsonObject values = json.getOptionalObject("statistics");
      // JSON without a "statistics" object leaves the map empty.
      if(values != null)
         for(final Map.Entry<String, JsonValue> e : values.entries())
            statistics.put(e.getKey(), e.getValue().asLong());
   }

   @Override
   public boolean isMergeable()
   {
      return false;
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      json.put("statistics", statistics);
   }

   /**
    * Keeps insertion order, so keys are written in the order they were given or read.
    */
   private final Map<String, Long> statistics = new LinkedHashMap<>();
}
