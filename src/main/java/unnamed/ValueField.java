package unnamed;

/**
 * A one-line text field that shows and edits a value (a {@link ParamSource}).
 */
public class ValueField extends ChildWindow implements Focusable {
   private final ParamSource source;
   private boolean expanding;

   public static ValueField create(final ParamSource source) {
      return new ValueField(source);
   }

   protected ValueField(final ParamSource source) {
      assert Checks.check(source != null);
      this.source = source;
      setFocusable(true);
   }

   public ParamSource getSource() {
      return source;
   }

   /** The text that the field shows. */
   public String getText() {
      final Object value = source.getValue();
      return value != null ? value.toString() : "";
   }

   /** Enters a text, as a user would. */
   public void setText(final String text) {
      source.setValue(text);
   }

   /** Whether the field takes the width left in its row. */
   public void setExpanding(final boolean expanding) {
      this.expanding = expanding;
      setExpand(expanding);
   }

   public boolean isExpanding() {
      return expanding;
   }
}
