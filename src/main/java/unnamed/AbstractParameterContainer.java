package unnamed;

/**
 * A document object that holds parameters (the level of the model class hierarchy that
 * {@link ParameterContainerBase} extends); the parameters are the objects it owns.
 */
public abstract class AbstractParameterContainer extends ModelContainer {

   protected AbstractParameterContainer() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract AbstractParameterContainerSchema getAbstractParameterContainerSchema();

   public AbstractParameterContainer copyAsAbstractParameterContainer() {
      return (AbstractParameterContainer) copy();
   }
}
