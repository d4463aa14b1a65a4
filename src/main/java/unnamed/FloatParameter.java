package unnamed;

/**
 * A float member with a default value and an optional range.
 */
public class FloatParameter extends NumberDescriptor {

   public FloatParameter(final String name, final int id, final ContextAccess ownerClass, final float defaultValue,
                         final int flags, final Float minimum, final Float maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
   }

   /** A float member whose default may be left unset ({@code null}: read as 0). */
   public FloatParameter(final String name, final int id, final ContextAccess ownerClass, final Float defaultValue,
                         final int flags, final Float minimum, final Float maximum) {
      super(name, id, ownerClass, defaultValue, flags, minimum, maximum);
   }

   @Override
   protected Class<?> getValueClass() {
      return float.class;
   }
}
