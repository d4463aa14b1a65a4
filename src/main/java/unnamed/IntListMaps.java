/*
 * Wraps an IntListMap so its entries can be walked as IntListEntry objects, in the ascending key
 * order of the map's tree map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Views of {@link IntListMap}s. */
public final class IntListMaps
{
   private IntListMaps()
   {
   }

   /** A view of the map that iterates its entries ({@link IntListEntry}) in key order. */
   public static View view(final IntListMap map)
   {
      assert Checks.check(map != null);
      return new View(map);
   }

   public static final class View
   {
      private final IntListMap map;

      View(final IntListMap map)
      {
         this.map = map;
      }

      public Iterator<IntListEntry> entryIterator()
      {
         // Iterates the live map, not a copy: adding a key while walking makes the tree map
         // iterator throw ConcurrentModificationException.
         final Iterator<Map.Entry<Integer, IntList>> entries = map.asMap().entrySet().iterator();
         return new Iterator<>()
         {
            @Override
            public boolean hasNext()
            {
               return entries.hasNext();
            }

            @Override
            public IntListEntry next()
            {
               final Map.Entry<Integer, IntList> entry = entries.next();
               // A new entry on each call, but it holds the map's own list, so adding to that list
               // changes the map.
               return new IntListEntry(entry.getKey(), entry.getValue());
            }
         };
      }
   }
}
