package unnamed;

/**
 * A parameter with a rank, a value, a limit and a mode ({@code parameter}); the class that {@link ParameterType}
 * creates.
 */
public class ParameterModel extends ParameterBase
      implements com.drarovan.ramona.core.ModelNode, com.drarovan.ramona.core.ParentNode, Setting, Control,
      ModeHolder, PropertyHolder, Element {

   protected ParameterModel() {
      initDefaults();
   }

   public static ParameterModel create() {
      return (ParameterModel) ParameterType.INSTANCE.create();
   }
}
