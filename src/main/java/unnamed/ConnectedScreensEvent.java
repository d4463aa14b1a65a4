/*
 * Carries a telemetry event named connected_screens that holds five integers. It is built either
 * from values or from a JSON object, and writeJson writes it back under the same keys. Merging
 * keeps the other event's values, since the base class merges first and then every field is copied
 * over.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;

/** The screens connected: the sizes of the smallest and the largest, and how many; a newer one replaces an older. */
public class ConnectedScreensEvent extends TelemetryEvent
{
   public ConnectedScreensEvent(final int smallestWidth, final int smallestHeight, final int largestWidth,
      final int largestHeight, final int count)
   {
      super("connected_screens");
      this.smallestWidth = smallestWidth;
      this.smallestHeight = smallestHeight;
      this.largestWidth = largestWidth;
      this.largestHeight = largestHeight;
      this.screenCount = count;
   }

   public ConnectedScreensEvent(final JsonObject json)
   {
      super(json);
      smallestWidth = json.getInt("smallest_width");
      smallestHeight = json.getInt("smallest_height");
      largestWidth = json.getInt("largest_width");
      largestHeight = json.getInt("largest_height");
      screenCount = json.getInt("screens");
   }

   @Override
   public void mergeFrom(final TelemetryEvent other)
   {
      super.mergeFrom(other);
      // The cast assumes the merged event is of this class; any other event type throws
      // ClassCastException here.
      final ConnectedScreensEvent o = (ConnectedScreensEvent) other;
      // Each field is overwritten, not combined, so after a merge this event shows only the newer
      // screen sizes and count.
      smallestWidth = o.smallestWidth;
      smallestHeight = o.smallestHeight;
      largestWidth = o.largestWidth;
      largestHeight = o.largestHeight;
      screenCount = o.screenCount;
   }

   @Override
   protected void writeJson(final JsonObject json)
   {
      super.writeJson(json);
      // These keys mirror the ones the JSON constructor reads; renaming a key on one side only
      // stops saved events from being read back.
      json.put("smallest_width", smallestWidth);
      json.put("smallest_height", smallestHeight);
      json.put("largest_width", largestWidth);
      json.put("largest_height", largestHeight);
      json.put("screens", screenCount);
   }

   private int smallestWidth;
   private int smallestHeight;
   private int largestWidth;
   private int largestHeight;
   private int screenCount;
}
