package unnamed;

/**
 * A container of parameters ({@code parameter_container}); the class that {@link ParameterContainerSchema} creates.
 */
public class ParameterContainer extends ParameterContainerBase {

   protected ParameterContainer() {
      initContainer();
   }

   public static ParameterContainer create() {
      return (ParameterContainer) ParameterContainerSchema.INSTANCE.create();
   }
}
