package unnamed;

/** {@link StringDescriptor} under the name the resource classes use. */
public class StringField extends StringDescriptor {

   public StringField(final String name, final int id, final ContextAccess ownerClass, final String defaultValue,
                      final java.util.regex.Pattern pattern, final int minLength, final int maxLength, final int flags) {
      super(name, id, ownerClass, defaultValue, pattern, minLength, maxLength, flags);
   }
}
