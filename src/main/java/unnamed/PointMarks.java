package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The points that edits going on have marked ({@link AutomationPoint#setMarked}); a point that is no longer used is
 * forgotten.
 */
final class PointMarks
{
   private static final Map<AutomationPoint, Boolean> MARKED = Collections.synchronizedMap(new WeakHashMap<>());

   private PointMarks()
   {
   }

   static boolean isMarked(final AutomationPoint point)
   {
      return MARKED.containsKey(point);
   }

   static void setMarked(final AutomationPoint point, final boolean marked)
   {
      if (marked)
         MARKED.put(point, Boolean.TRUE);
      else
         MARKED.remove(point);
   }
}
