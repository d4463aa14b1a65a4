package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link com.drarovan.ramona.core.MetadataHolder} is one).
 */
public interface ControlHandle {

   /** Connects a widget's input to a source of model values: the input takes the source's value now. */
   static void connect(final ParamSource input, final Object source) {
      assert Checks.check(input != null);
      input.setValue(source);
   }
}
