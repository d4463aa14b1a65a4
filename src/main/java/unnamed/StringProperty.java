package unnamed;

/** A text member (the {@link StringDescriptor} under the name that some generated classes use). */
public class StringProperty extends StringDescriptor {

   public StringProperty(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                         final java.util.regex.Pattern pattern, final int minLength, final int maxLength,
                         final int flags) {
      super(name, id, ownerClass, defaultValue, pattern, minLength, maxLength, flags);
   }

   /** A text property of a serialized element, outside any class: its key and (as default) its value. */
   public StringProperty(final com.drarovan.base.serial.FieldId key, final String value) {
      this(key.getName(), key.getId(), null, value, null, 0, Integer.MAX_VALUE, 0);
   }
}
