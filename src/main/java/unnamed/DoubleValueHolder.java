/*
 * Reads and writes one double, kept under the DOUBLE_VALUE tag, on the PropertyElement given at
 * construction.
 */
package unnamed;

import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyValues;

class DoubleValueHolder {

    final PropertyElement holder;

    DoubleValueHolder(PropertyElement holder) {
        this.holder = holder;
    }

    /**
     * Fails with the declared exceptions when the tag is absent or holds a value of another type.
     */
    double getValue() throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return PropertyValues.getDouble(this.holder, ElementTags.DOUBLE_VALUE);
    }

    void setValue(double value) {
        PropertyValues.setDouble(this.holder, ElementTags.DOUBLE_VALUE, value);
    }
}
