package unnamed;

/**
 * A device defined in code that sets one note expression (a double value each note carries, such as timbre or
 * pressure) on the notes passing through it: a note input, the expression's value as its parameter, a note output.
 * Subclasses name the device and give the expression's descriptor.
 */
public abstract class NoteExpressionBase extends DeviceDefinition {

   /** The parameter field of the expression: its descriptor gives its name, range and default. */
   public static final class ExpressionField extends DeviceFields.Field {
      private final ExpressionDescriptor descriptor;

      ExpressionField(final ExpressionDescriptor descriptor) {
         super(descriptor.getName());
         this.descriptor = descriptor;
      }

      public ExpressionDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public boolean isPort() {
         return false;
      }
   }

   protected NoteExpressionBase() {
      initDefinition();
      initDefaults();
      initDevice();
      assert Checks.check(isValid());
   }

   /** The name the device is stored under. */
   public abstract String getName();

   /** The expression that the device sets. */
   protected abstract ExpressionDescriptor getDescriptor();

   @Override
   public void initDevice() {
      super.initDevice();
      setTitle(getName());
   }

   @Override
   protected void buildParameters() {
      addField(DeviceFields.createInputField());
      addField(new ExpressionField(getDescriptor()));
      setOutputField(DeviceFields.createOutputField());
   }
}
