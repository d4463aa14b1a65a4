package unnamed;

import java.util.Objects;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A member holding a plain value (number, text, flag, enum item, array): read and written by id through the class
 * descriptor of the object, with a default value.
 */
public abstract class AttributeDescriptor extends ParameterDescriptor {

   protected AttributeDescriptor(final String name, final int id, final ContextAccess ownerClass,
                                 final Object defaultValue, final int flags) {
      super(name, id, ownerClass, flags);
      this.defaultValue = defaultValue;
   }

   /** The Java type of the value (a primitive type for numbers and flags). */
   protected Class<?> getValueClass() {
      return Object.class;
   }

   /** The value in the member's type: a number read back from a text document (a long, a double) as it holds it. */
   public Object toMemberType(final Object value) {
      final Class<?> type = getValueClass();
      if (value instanceof final Number number) {
         if (type == int.class) {
            return number.intValue();
         }
         if (type == long.class) {
            return number.longValue();
         }
         if (type == double.class) {
            return number.doubleValue();
         }
         if (type == float.class) {
            return number.floatValue();
         }
      }
      return value;
   }

   public Object getValue(final MetadataTarget object) {
      return classOf(object).getMemberValue(object, getId(), getValueClass());
   }

   public void setValue(final MetadataTarget object, final Object value) {
      assert Checks.check(isSettable());
      classOf(object).setMemberValue(object, getId(), getValueClass(), value);
   }

   /** Writes the value without notifying listeners (used while reading documents). */
   public void setRawValue(final MetadataTarget object, final Object value) {
      classOf(object).assignMemberValue(object, getId(), value);
   }

   public Object getDefaultValue() {
      return defaultValue;
   }

   public boolean hasDefaultValue() {
      return defaultValue != null;
   }

   public boolean isDefaultValue(final MetadataTarget object) {
      final Object value = getValue(object);
      if (value instanceof boolean[] a && defaultValue instanceof boolean[] b) {
         return java.util.Arrays.equals(a, b);
      }
      return Objects.equals(value, defaultValue);
   }

   private final Object defaultValue;
}
