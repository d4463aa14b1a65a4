package unnamed;

/** A text member of a widget type: {@link StringProperty} under the name that the generated dialog types use. */
public class StringPropertyDescriptor extends StringProperty {

   public StringPropertyDescriptor(final String name, final int id, final ContextAccess ownerClass,
                                   final String defaultValue, final java.util.regex.Pattern pattern,
                                   final int minLength, final int maxLength, final int flags) {
      super(name, id, ownerClass, defaultValue, pattern, minLength, maxLength, flags);
   }
}
