/*
 * Converts two boolean properties of "single_sample_resource" elements into numbers, keeping their
 * keys. One property becomes a double and the other becomes an int.
 */
package unnamed;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.FormatUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class BooleanFlagSerializer extends FormatUpgrader {
   private static final PropertyKey formatSingleSample = new PropertyKey(1871);
   private static final PropertyKey formatFlag = new PropertyKey(4016);


   // rewrites both boolean properties as numbers: a double and an int
   @Override
   protected void upgrade(PropertyElement original, PropertyElement element) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      boolean flag = readBoolean(element, formatSingleSample);
      // The old entry is removed before the new value is written under the same key, because the
      // stored type changes; for example, true becomes 1.0.
      element.remove(formatSingleSample);
      double doubleValue = flag?1.0D:0.0D;
      element.setDouble(formatSingleSample, doubleValue);
      flag = readBoolean(element, formatFlag);
      element.remove(formatFlag);
      // The second flag becomes an int instead of a double: true gives 1 and false gives 0.
      int intValue = flag?1:0;
      element.setInt(formatFlag, intValue);
   }

   public BooleanFlagSerializer() {
      super(1525258039325L, new ClassKey[]{new ClassKey(534, "single_sample_resource")});
   }
}
