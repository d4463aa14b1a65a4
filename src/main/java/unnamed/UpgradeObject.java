package unnamed;

import java.util.ArrayList;

import com.drarovan.base.serial.FieldId;

/**
 * A serialized element as a document upgrade step edits it: properties are set, and new empty to-many
 * relationships are added by name.
 */
public class UpgradeObject {

   public UpgradeObject(final PropertyElement element) {
      assert Checks.check(element != null);
      this.element = element;
   }

   public PropertyElement getElement() {
      return element;
   }

   /** Adds an empty to-many relationship of the name, unless the element has one. */
   public void add(final String name) {
      final FieldId key = new FieldId(name);
      if (!element.has(key)) {
         element.put(key, new ArrayList<>());
      }
   }

   /** Sets a text property: the key and value that the text member names. */
   public void setProperty(final StringProperty property) {
      element.setString(new FieldId(property.getName(), property.getId()), (String) property.getDefaultValue());
   }

   @Override
   public String toString() {
      return element.toString();
   }

   private final PropertyElement element;
}
