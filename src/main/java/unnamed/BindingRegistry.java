/*
 * Process-wide singleton that pairs each Query key with one Binding, keeping a hash map in each
 * direction and answering lookups from key to binding.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BindingRegistry {
   public static final BindingRegistry INSTANCE = new BindingRegistry();

   private BindingRegistry() {
   }

   /**
    * Returns null when the key was never bound.
    */
   public Binding lookup(Query key) {
      return (Binding) keyToBinding.get(key);
   }

   /**
    * Both maps are written together, and when assertions are enabled neither the key nor the
    * binding may already be present.
    */
   public void bind(Query key, Binding binding) {
      assert Assertions4.check(!bindingToKey.containsKey(binding));
      assert Assertions4.check(!keyToBinding.containsKey(key));
      bindingToKey.put(binding, key);
      keyToBinding.put(key, binding);
   }

   private final Map bindingToKey = new HashMap<>();
   private final Map keyToBinding = new HashMap<>();
}
