/*
 * Holds at most capacity entries in an access-ordered map, so both get and put refresh a key's
 * recency and put evicts the least recently used key.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class LruCache {

   private final int capacity;
   private LinkedHashMap entries;


   public LruCache(int capacity) {
      this.capacity = capacity;
      // access order, so the first key is the least recently used one
      this.entries = new LinkedHashMap(16, 0.75F, true);
   }

   public Object get(Object key) {
      return this.entries.get(key);
   }

   /**
    * Evicts only when adding a new key to a full cache; replacing a key never evicts. With
    * capacity 2 holding a then b, put(c) drops a.
    */
   public void put(Object key, Object value) {
      if(!this.entries.containsKey(key) && this.entries.size() >= this.capacity) {
         Iterator iterator = this.entries.keySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.entries.put(key, value);
   }
}
