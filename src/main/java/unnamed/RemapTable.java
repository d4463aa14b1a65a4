package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Old ids of members and the ids that replace them (for reading documents of older versions). */
public class RemapTable
{
   public void put(final int oldId, final int newId)
   {
      ids.put(oldId, newId);
   }

   /** The id that replaces the id, or the id itself. */
   public int map(final int id)
   {
      return ids.getOrDefault(id, id);
   }

   private final Map<Integer, Integer> ids = new HashMap<>();
}
