/*
 * Subclasses the core value context in this package, handing source, member and old and new values
 * straight to its constructor.
 */
package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.ValueContext}.
 */
public class ValueContext extends com.drarovan.ramona.core.ValueContext {

   public ValueContext(final Object source, final Object member, final Object oldValue, final Object newValue) {
      super(source, member, oldValue, newValue);
   }

   public ValueContext(final Object source, final Object member) {
      // This form leaves the old and new values null.
      this(source, member, null, null);
   }
}
