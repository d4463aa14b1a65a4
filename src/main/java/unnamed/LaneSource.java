package unnamed;

import java.util.List;

/** The items of a lane (its lanes, clips or events) in time or list order; first and last are null when it has none. */
public interface LaneSource
{
   List<?> items();

   default Object first()
   {
      final List<?> items = items();
      return items.isEmpty() ? null : items.get(0);
   }

   default Object last()
   {
      final List<?> items = items();
      return items.isEmpty() ? null : items.get(items.size() - 1);
   }
}
