package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A boolean member with a default value.
 */
public class BooleanOption extends ScalarDescriptor {

   public BooleanOption(final String name, final int id, final ContextAccess ownerClass, final boolean defaultValue,
                        final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
   }

   /** A member without a default value when {@code defaultValue} is null (its objects start false). */
   public BooleanOption(final String name, final int id, final ContextAccess ownerClass, final Boolean defaultValue,
                        final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
   }

   @Override
   protected Class<?> getValueClass() {
      return boolean.class;
   }

   public boolean getBoolean(final MetadataTarget object) {
      return Boolean.TRUE.equals(getValue(object));
   }

   public void setBoolean(final MetadataTarget object, final boolean value) {
      setValue(object, value);
   }
}
