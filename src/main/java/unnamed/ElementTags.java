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
   /** The legacy modulation data of a track controls state, dropped once it is converted. */
   public static final PropertyKey LEGACY_DATA = new PropertyKey("legacy_data");
   public static final com.drarovan.base.serial.ClassKey MODULATOR_ITEM = new com.drarovan.base.serial.ClassKey(0, "modulator_item");
   public static final com.drarovan.base.serial.ClassKey MODULATOR_SLOT = new com.drarovan.base.serial.ClassKey(0, "modulator_slot");
}
