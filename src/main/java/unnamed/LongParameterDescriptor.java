/*
 * Describes a long member of a model class with a default, minimum and maximum; NumberDescriptor
 * keeps these, and the accessors read and write the value as a primitive long through getValue and
 * setValue.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A long member with a default value and a range.
 */
public class LongParameterDescriptor extends NumberDescriptor {

   public LongParameterDescriptor(final String name, final int id, final ContextAccess ownerClass,
                                  final Long defaultValue, final int flags, final long minimum, final long maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
   }

   @Override
   protected Class<?> getValueClass() {
      return long.class;
   }

   public long getLongValue(final MetadataTarget object) {
      final Object value = getValue(object);
      // A null value reads as 0L.
      return value == null ? 0L : ((Number) value).longValue();
   }

   public void setLongValue(final MetadataTarget object, final long value) {
      setValue(object, value);
   }
}
