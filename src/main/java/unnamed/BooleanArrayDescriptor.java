/*
 * Describes a model member whose value is a boolean array, cloning arrays as they are stored and
 * reading an absent value as an empty array.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A member holding an array of booleans.
 */
public class BooleanArrayDescriptor extends AttributeDescriptor {

   public BooleanArrayDescriptor(final String name, final int id, final ContextAccess ownerClass, final int flags) {
      super(name, id, ownerClass, null, flags);
   }

   @Override
   protected Class<?> getValueClass() {
      return boolean[].class;
   }

   public boolean[] getValues(final MetadataTarget object) {
      final boolean[] value = (boolean[]) getValue(object);
      // When getValue gives null, a new empty array is returned instead.
      return value == null ? new boolean[0] : value;
   }

   public void setValues(final MetadataTarget object, final boolean[] value) {
      // Cloning keeps the caller's later edits to its array out of the stored value; null is
      // passed on as null.
      setValue(object, value == null ? null : value.clone());
   }

   public void setValuesRaw(final MetadataTarget object, final boolean[] value) {
      setRawValue(object, value == null ? null : value.clone());
   }
}
