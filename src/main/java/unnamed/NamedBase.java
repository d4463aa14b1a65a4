package unnamed;

/**
 * A module known by its name, under the name that the registered named objects give it (see {@link AtomStore}).
 */
public abstract class NamedBase extends AtomStore {

   protected NamedBase(final String registryKey) {
      super(registryKey);
   }

   /**
    * The matcher that this module makes from the arguments of a hardware action (the input port first); modules that
    * are not hardware actions match nothing and give null.
    */
   public Object createMatcher(final Object[] args) {
      return null;
   }
}
