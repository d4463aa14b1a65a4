package unnamed;

/**
 * A parameter object with a label and numeric settings ({@code parameter_settings}); the class that
 * {@link ParameterDescriptor2} creates.
 */
public class ConcreteParameter extends AbstractParameter {

   protected ConcreteParameter() {
      initialize();
   }

   public static ConcreteParameter create() {
      return (ConcreteParameter) ParameterDescriptor2.INSTANCE.create();
   }
}
