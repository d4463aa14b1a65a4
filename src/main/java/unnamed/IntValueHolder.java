/*
 * Reads and writes one int, kept under the INT_VALUE tag, on the element held by PersistentObject.
 */
package unnamed;

import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyValues;

class IntValueHolder extends PersistentObject {

    IntValueHolder(PropertyElement holder) {
        super(holder);
    }

    int getIntValue() throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      // Uses the element field inherited from PersistentObject, which the constructor's super call
      // sets.
      return PropertyValues.getInt(super.element, ElementTags.INT_VALUE);
    }

    void setIntValue(int value) {
        PropertyValues.setInt(super.element, ElementTags.INT_VALUE, value);
    }
}
