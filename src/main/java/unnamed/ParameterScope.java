package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the views that show a binding find its parameters: each binder registered under a key
 * ({@link #register(Object, Runnable)}, the last one of a key wins).
 */
public class ParameterScope
{
   private final Map<Object, Runnable> binders = new LinkedHashMap<>();

   public void register(final Object key, final Runnable binder)
   {
      assert Checks.checkArgument(key != null && binder != null);
      binders.put(key, binder);
   }

   /** Notes that the parameters of the key were bound (by its binder). */
   public void markBound(final Object key)
   {
      assert Checks.checkArgument(key != null);
      bound.add(key);
   }

   private final java.util.Set<Object> bound = new java.util.HashSet<>();
}
