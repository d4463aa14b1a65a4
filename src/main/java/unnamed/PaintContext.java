package unnamed;

public class PaintContext {

   /**
    * A value edit as the painters show it: the value before the edit, the value now and the value at the end of the
    * edited range (the three are the same for one point); relative when the edit moved values by an amount.
    */
   public record EditedValue(boolean relative, double startValue, double currentValue, double endValue) {
   }

   private boolean editing;
   private EditedValue lastEdit;
   private Object lastEditContext;

   /** A value edit starts (painters show values as being edited until it is committed or cancelled). */
   public void beginEdit() {
      assert Checks.check(!editing);
      editing = true;
   }

   public boolean isEditing() {
      return editing;
   }

   public EditedValue computeEditedValue(final boolean relative, final double startValue, final double currentValue,
      final double endValue) {
      return new EditedValue(relative, startValue, currentValue, endValue);
   }

   /** The edit ends with the value, done in the (document's) edit context. */
   public void commitEdit(final Object editContext, final boolean cancelled, final EditedValue value) {
      assert Checks.check(editing);
      assert Checks.check(value != null);
      editing = false;
      if (!cancelled) {
         lastEdit = value;
         lastEditContext = editContext;
      }
   }

   /** The edit ends without a value. */
   public void cancelEdit() {
      editing = false;
   }
}
