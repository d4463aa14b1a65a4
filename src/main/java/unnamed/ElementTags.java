package unnamed;

import com.drarovan.base.serial.PropertyKey;

/**
 * The property keys of the value holder elements.
 */
public final class ElementTags {

   private ElementTags() {
   }

   public static final PropertyKey INT_VALUE = new PropertyKey("int_value");

   public static final PropertyKey DOUBLE_VALUE = new PropertyKey("double_value");
}
