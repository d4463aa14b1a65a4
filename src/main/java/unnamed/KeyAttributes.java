/*
 * Keeps a descriptor's attributes by name in insertion order, which toString also follows.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named attributes of a class or member descriptor ("not_engine", "dont_send_to_slave", ...).
 */
public final class KeyAttributes {

   public Object get(final String name) {
      return values.get(name);
   }

   public void put(final String name, final Object value) {
      assert Checks.check(name != null);
      // Null is never stored: putting null removes the name, so get gives null both for an absent
      // name and for one set to null.
      if (value == null) {
         values.remove(name);
      } else {
         values.put(name, value);
      }
   }

   @Override
   public String toString() {
      return values.toString();
   }

   private final Map<String, Object> values = new LinkedHashMap<>();
}
