/*
 * Types a named double member that carries a default value and an optional minimum and maximum,
 * passing all of them unchanged to the number descriptor. Reads go through the inherited value
 * lookup; writes box the double and pass it to the inherited setter.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A double member with a default value and an optional range.
 */
public class DoubleDescriptor extends NumberDescriptor {

   public DoubleDescriptor(final String name, final int id, final ContextAccess ownerClass, final Double defaultValue,
                           final int flags, final Double minimum, final Double maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
   }

   @Override
   protected Class<?> getValueClass() {
      return double.class;
   }

   public double getDouble(final MetadataTarget object) {
      final Object value = getValue(object);
      // An unset value reads as 0.0, and any Number, not only a Double, is converted through
      // doubleValue.
      return value == null ? 0.0 : ((Number) value).doubleValue();
   }

   public void setDouble(final MetadataTarget object, final double value) {
      setValue(object, value);
   }
}
