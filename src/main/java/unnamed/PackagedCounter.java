/*
 * A named counter that sums CounterValue amounts into a long total, and saves and restores its
 * name and total as JSON.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;

/** A telemetry counter of packaged content: the sum of the amounts added to it. */
public final class PackagedCounter extends JsonSerializable
{
   /**
    * A new counter's total starts at zero.
    */
   public PackagedCounter(final String name)
   {
      this.name = name;
   }

   /**
    * Restores a counter written by writeJson, reading the same name and total keys.
    */
   public PackagedCounter(final JsonObject json)
   {
      this.name = json.getString("name");
      this.total = json.getLong("total");
   }

   public String getName()
   {
      return name;
   }

   public void add(final CounterValue value)
   {
      total += value.getAmount();
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      json.put("name", name);
      json.put("total", total);
   }

   private final String name;
   private long total;
}
