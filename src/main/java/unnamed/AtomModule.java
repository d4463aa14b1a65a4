package unnamed;

/**
 * A schema module of atom classes: the classes register into it, and once the module is in its document, the
 * classes are linked (their super classes and members set up).
 */
public abstract class AtomModule extends DocumentSchema {
   protected AtomModule(final String name) {
      super(name);
   }

   /** Registers an atom class (or another type) of this module. */
   protected void register(final Object type) {
      addType(type);
   }
}
