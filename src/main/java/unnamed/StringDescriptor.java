package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A text member with a default value.
 */
public class StringDescriptor extends ScalarDescriptor {

   public StringDescriptor(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                           final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
   }

   @Override
   protected Class<?> getValueClass() {
      return String.class;
   }

   public String getString(final MetadataTarget object) {
      return (String) getValue(object);
   }

   public void setString(final MetadataTarget object, final String value) {
      setValue(object, value);
   }
}
