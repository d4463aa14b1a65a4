package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The plain values of a binding (those not held as bound value objects), by key name. A binding kind may keep its own
 * kind of data (a subclass) by creating it in {@link BindingBase#createData()}.
 */
public class BindingData
{
   private final Map<String, Object> values = new HashMap<>();

   public Object get(final String key)
   {
      return values.get(key);
   }

   public void put(final String key, final Object value)
   {
      assert Checks.check(key != null);
      if (value == null)
         values.remove(key);
      else
         values.put(key, value);
   }
}
