package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Values recorded for tests to check afterwards (what a hook saw), up to a capacity; pooled by {@link ObjectPool},
 * which hands out one large enough and clears it when it comes back.
 */
public class TestHooks
{
   public TestHooks(final int capacity)
   {
      assert capacity >= 0;
      this.capacity = capacity;
      this.values = new ArrayList<>(capacity);
   }

   /** Records a value; false when the hooks are full. */
   public boolean add(final Object value)
   {
      if(values.size() >= capacity)
         return false;
      values.add(value);
      return true;
   }

   public Object get(final int index)
   {
      return values.get(index);
   }

   /** How many values the hooks can hold. */
   public int size()
   {
      return capacity;
   }

   public void clear()
   {
      values.clear();
   }

   private final int capacity;
   private final List<Object> values;
}
