package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/** The layout of clips on a timeline's grid: the span each placed clip (or segment of one) takes. */
public class GridModel
{
   private final Map<Object, ClipSpan> spans = new IdentityHashMap<>();

   public void place(final Object item, final double start, final double length)
   {
      assert item != null;
      spans.put(item, new ClipSpan(start, length));
   }

   /** The items placed on the grid with their spans. */
   public Map<Object, ClipSpan> getSpans()
   {
      return java.util.Collections.unmodifiableMap(spans);
   }

   /** The span of the item, or null where it is not placed on the grid. */
   public ClipSpan findSpan(final Object item)
   {
      return item == null ? null : spans.get(item);
   }
}
