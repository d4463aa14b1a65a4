package unnamed;

/**
 * The identity of a module (a generated schema, a protocol, a checked component), known by its name.
 */
public abstract class AtomStore {

   protected AtomStore(final String name) {
      assert name != null && !name.isEmpty();
      this.name = name;
   }

   public String getName() {
      return name;
   }

   /** The checker that reports this module's failed assertions. */
   public CompatChecker getCompatChecker() {
      return compatChecker;
   }

   private final CompatChecker compatChecker = new CompatChecker(this);

   /** A description for reports: the module's kind and name. */
   public String describe() {
      return getClass().getSimpleName() + " " + name;
   }

   @Override
   public boolean equals(final Object other) {
      return other != null && other.getClass() == getClass() && ((AtomStore) other).name.equals(name);
   }

   @Override
   public int hashCode() {
      return name.hashCode();
   }

   @Override
   public String toString() {
      return name;
   }

   private final String name;
}
