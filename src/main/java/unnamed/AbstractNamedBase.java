/*
 * Gives named bases a Bindable whose bind ignores the context and returns the same instance.
 */
package unnamed;

abstract class AbstractNamedBase extends NamedBase implements Bindable {

   protected AbstractNamedBase(final String registryKey) {
      super(registryKey);
   }

   @Override
   public Bindable bind(final BindingContext context) {
      return this;
   }


}
