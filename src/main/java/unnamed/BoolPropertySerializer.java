/*
 * Upgrades elements of class key 212 so that each one ends up with both a numeric value property
 * and a boolean flag property. When the value is absent, it is written as -1.0 and the flag is set
 * to false. When the value is present, it is left as it is and the flag is set to true.
 */
package unnamed;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.FormatUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class BoolPropertySerializer extends FormatUpgrader {
   private static final PropertyKey propValue = new PropertyKey(3077);
   private static final PropertyKey propIsDefault = new PropertyKey(7175);


   @Override
   protected void upgrade(PropertyElement original, PropertyElement element) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      boolean hasValue = true;
      // A null result means the element has no value property; an existing value is never changed.
      NumberElement valueElement = (NumberElement)this.getElement(element, propValue, NumberElement.class, false);
      double value;
      // a missing value is stored as -1 and the flag records that none was present
      if(valueElement == null) {
         value = -1.0D;
         element.setDouble(propValue, value);
         hasValue = false;
      }

      BooleanElement flagElement = (BooleanElement)this.getElement(element, propIsDefault, BooleanElement.class, false);
      // The flag is added when it is missing and overwritten when it exists, so an existing false
      // becomes true whenever a value is present.
      if(flagElement == null) {
         element.setBoolean(propIsDefault, hasValue);
      } else {
         flagElement.setValue(Boolean.valueOf(hasValue));
      }

   }

   public BoolPropertySerializer() {
      super(1487333239001L, new ClassKey[]{new ClassKey(212)});
   }
}
