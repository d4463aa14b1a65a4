/*
 * Describes an int member whose value lies between a minimum and a maximum, reading and writing it
 * on a target object through the base descriptor's getValue and setValue.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * An int member with a default value and a range.
 */
public class IntParameter extends NumberDescriptor {

   public IntParameter(final String name, final int id, final ContextAccess ownerClass, final Integer defaultValue,
                       final int flags, final int minimum, final int maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
      assert Checks.check(minimum <= maximum);
   }

   @Override
   protected Class<?> getValueClass() {
      return int.class;
   }

   public int getIntValue(final MetadataTarget object) {
      final Object value = getValue(object);
      // A null from getValue reads as 0, even when 0 lies outside the range.
      return value == null ? 0 : ((Number) value).intValue();
   }

   public void setIntValue(final MetadataTarget object, final int value) {
      assert Checks.check(isInRange(value));
      setValue(object, value);
   }
}
