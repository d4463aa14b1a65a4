package unnamed;

import java.util.Map;
import java.util.TreeMap;

/** A map from int keys to lists of ints (in key order). */
public final class IntListMap
{
   private final Map<Integer, IntList> lists = new TreeMap<>();

   /** Adds the value to the list of the key. */
   public void add(final int key, final int value)
   {
      lists.computeIfAbsent(key, k -> new IntList()).add(value);
   }

   /** The list of the key, or null. */
   public IntList get(final int key)
   {
      return lists.get(key);
   }

   public int size()
   {
      return lists.size();
   }

   Map<Integer, IntList> asMap()
   {
      return lists;
   }
}
