package unnamed;

/** A text member (the {@link StringDescriptor} under the name that some generated classes use). */
public class StringProperty extends StringDescriptor {

   public StringProperty(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                         final java.util.regex.Pattern pattern, final int minLength, final int maxLength,
                         final int flags) {
      super(name, id, ownerClass, defaultValue, pattern, minLength, maxLength, flags);
   }
}
