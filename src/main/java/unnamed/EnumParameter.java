package unnamed;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A member whose value is one item of an enum type.
 */
public class EnumParameter extends ScalarDescriptor implements ResourceDescriptor {

   public EnumParameter(final String name, final int id, final ContextAccess ownerClass, final Object enumType,
                        final Object defaultValue, final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
      this.enumType = enumType;
   }

   @Override
   protected Class<?> getValueClass() {
      return ExternalReference.class;
   }

   /** The enum type whose items are the values. */
   public Object getEnumType() {
      return enumType;
   }

   public Object getItem(final MetadataTarget object) {
      return getValue(object);
   }

   public void setItem(final MetadataTarget object, final Object item) {
      setValue(object, item);
   }

   private final Object enumType;
}
