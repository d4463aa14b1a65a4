package unnamed;

/** The class descriptor of value types (the automatable parameter kinds that atom references point at). */
public final class ValueTypeClass extends ContextAccess {
   public static final ValueTypeClass INSTANCE = new ValueTypeClass("value_type", 4467);

   private ValueTypeClass(final String name, final int id) {
      super(name, id);
   }
}
