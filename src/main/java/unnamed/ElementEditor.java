package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drarovan.base.serial.FieldId;

/**
 * Edits the key of one property of a serialized element: renames it or gives it another id, keeping its value and
 * its place among the element's properties.
 */
public class ElementEditor {

   public ElementEditor(final PropertyElement owner, final FieldId key) {
      assert Checks.check(owner != null && owner.has(key));
      this.owner = owner;
      this.key = key;
   }

   public Object getValue() {
      return owner.get(key);
   }

   public void setName(final String name) {
      rekey(new FieldId(name, key.getId()));
   }

   public void setId(final int id) {
      rekey(new FieldId(key.getName(), id));
   }

   private void rekey(final FieldId newKey) {
      final Map<FieldId, Object> properties = new LinkedHashMap<>(owner.getProperties());
      for (final FieldId each : properties.keySet()) {
         owner.remove(each);
      }
      for (final Map.Entry<FieldId, Object> entry : properties.entrySet()) {
         owner.put(entry.getKey().equals(key) ? newKey : entry.getKey(), entry.getValue());
      }
      key = newKey;
   }

   private final PropertyElement owner;
   private FieldId key;
}
