package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A text member with a default value.
 */
public class StringDescriptor extends ScalarDescriptor {

   public StringDescriptor(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                           final int flags) {
      this(name, id, ownerClass, defaultValue, null, 0, Integer.MAX_VALUE, flags);
   }

   /**
    * A text member whose values must match the pattern (when given) and have a length within the bounds.
    */
   public StringDescriptor(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                           final java.util.regex.Pattern pattern, final int minLength, final int maxLength,
                           final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
      assert Checks.check(minLength >= 0 && minLength <= maxLength);
      this.pattern = pattern;
      this.minLength = minLength;
      this.maxLength = maxLength;
   }

   /** Whether the text may be a value of this member ({@code null} stands for no text). */
   public boolean isValidValue(final String value) {
      if (value == null) {
         return true;
      }
      return value.length() >= minLength && value.length() <= maxLength
             && (pattern == null || pattern.matcher(value).matches());
   }

   @Override
   protected Class<?> getValueClass() {
      return String.class;
   }

   public String getString(final MetadataTarget object) {
      return (String) getValue(object);
   }

   public void setString(final MetadataTarget object, final String value) {
      assert Checks.check(isValidValue(value));
      setValue(object, value);
   }

   private final java.util.regex.Pattern pattern;
   private final int minLength;
   private final int maxLength;
}
