package unnamed;

/** The texts that a toggle shows for the state of its on/off parameter. */
public class ToggleLabels {
   private final BooleanValue parameter;
   private final String onText;
   private final String offText;

   public ToggleLabels(final BooleanValue parameter, final String onText, final String offText) {
      assert Checks.check(parameter != null && onText != null && offText != null);
      this.parameter = parameter;
      this.onText = onText;
      this.offText = offText;
   }

   /** The text for the parameter's state now. */
   public String getLabel() {
      return parameter.getBoolValue() ? onText : offText;
   }
}
