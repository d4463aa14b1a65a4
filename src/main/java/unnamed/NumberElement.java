/*
 * Stores a number under a field id in the element property's raw value, and casts it back to
 * Number when read.
 */
package unnamed;

import com.drarovan.base.serial.FieldId;

/** A number property of a serialized element. */
public class NumberElement extends ElementProperty {

   public NumberElement(final FieldId key, final Number value) {
      super(key, value);
   }

   public Number getValue() {
      return (Number) getRawValue();
   }

   public void setValue(final Number value) {
      setRawValue(value);
   }
}
