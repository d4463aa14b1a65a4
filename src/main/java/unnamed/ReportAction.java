/*
 * Counts how often an action was used, kept per invocation source in a sorted map. The total is
 * always summed from those counts, so it is written to JSON as "count" but never read back.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;
import com.drarovan.base.json.parser.JsonValue;

import java.util.Map;
import java.util.TreeMap;

/** How often an action was used in a telemetry report, in all and by how it was invoked. */
public final class ReportAction extends JsonSerializable
{
   public ReportAction(final String name)
   {
      this.name = name;
   }

   public ReportAction(final JsonObject json)
   {
      this.name = json.getString("name");
      final JsonObject sources = json.getOptionalObject("sources");
      if(sources != null)
         for(final Map.Entry<String, JsonValue> e : sources.entries())
            bySource.put(e.getKey(), e.getValue().asLong());
   }

   public String getName()
   {
      return name;
   }

   public void add(final ActionValue value)
   {
      // Each call adds one use under the value's source, starting a new source at 1. The source
      // must not be null, because a TreeMap with natural ordering rejects null keys.
      bySource.merge(value.getSource(), 1L, Long::sum);
   }

   public long getCount()
   {
      long count = 0;
      for(final long n : bySource.values())
         count += n;
      return count;
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      json.put("name", name);
      json.put("count", getCount());
      json.put("sources", bySource);
   }

   private final String name;
   private final Map<String, Long> bySource = new TreeMap<>();
}
