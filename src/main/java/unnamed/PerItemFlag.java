package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** A boolean kept per model object (not a member of the object), with a default for objects never set. */
public class PerItemFlag {
   private final Map<MetadataHolder, Boolean> values = Collections.synchronizedMap(new WeakHashMap<>());
   private final boolean defaultValue;

   public PerItemFlag(final boolean defaultValue) {
      this.defaultValue = defaultValue;
   }

   public Object getValue(final MetadataHolder holder) {
      return values.getOrDefault(holder, defaultValue);
   }

   public void setValue(final MetadataHolder holder, final boolean value) {
      if (value == defaultValue) {
         values.remove(holder);
      } else {
         values.put(holder, value);
      }
   }
}
