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

   /** A press of the primary button starts editing the text. */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount) {
      return category == MenuCategory.SELECTION ? DragOperation.click(this::edit) : null;
   }

   /** Starts editing: the text typed (into the display's text input session) goes in at the caret, at first the end. */
   public void edit() {
      requestFocus();
      getTopLevel().getNativeWindow().getInputContext().beginTextInput(new Editor());
   }

   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics) {
      super.paint(graphics);
      graphics.setColor(PaintColor.FILL);
      graphics.fillRect(0.0, 0.0, getWidth(), getHeight());
      graphics.drawText(4, (getHeight() + graphics.fontExtents().getAscent()) / 2.0, getText(), PaintColor.FOREGROUND);
   }

   /** The field's text as a text input session edits it. */
   private final class Editor implements com.drarovan.windowing_system.TextEditor {
      private int caret = getText().length();

      @Override
      public com.drarovan.windowing_system.TopLevelWindowHandle getWindow() {
         return getTopLevel().getNativeWindow();
      }

      @Override
      public boolean isReadOnly() {
         return !isEnabled();
      }

      @Override
      public com.drarovan.windowing_system.TextRange getSelection() {
         return null;
      }

      @Override
      public void setText(final String text) {
         replaceRange(text, 0, getText().length(), text.length());
      }

      @Override
      public void replaceRange(final String text, final int start, final int end, final int newCaret) {
         final String old = getText();
         ValueField.this.setText(old.substring(0, start) + text + old.substring(end));
         caret = newCaret;
         invalidate();
      }

      @Override
      public void clearSelection() {
      }

      @Override
      public int getCaretOffset() {
         return caret;
      }

      @Override
      public void flush() {
      }

      @Override
      public com.drarovan.base.geom.IntRectangle getCharBounds(final int index) {
         final com.drarovan.base.geom.Point origin = getPositionInWindow();
         return new com.drarovan.base.geom.IntRectangle(origin.getX(), origin.getY(), getWidth(), getHeight());
      }
   }
}
