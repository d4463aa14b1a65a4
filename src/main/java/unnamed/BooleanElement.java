/*
 * Holds one flag value under a field key, storing it as the base property's raw value and casting
 * it back to Boolean when read.
 */
package unnamed;

import com.drarovan.base.serial.FieldId;

/** A flag property of a serialized element. */
public class BooleanElement extends ElementProperty {

   public BooleanElement(final FieldId key, final Boolean value) {
      super(key, value);
   }

   public Boolean getValue() {
      return (Boolean) getRawValue();
   }

   public void setValue(final Boolean value) {
      setRawValue(value);
   }
}
