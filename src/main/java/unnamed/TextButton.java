package unnamed;

/** A button showing a text; clicking it (while enabled) runs its action. */
public class TextButton extends TextLabel {
   private ButtonStyle style = ButtonStyle.createDefault();
   private Runnable action;

   public TextButton(final String text) {
      super(text);
      setFocusable(true);
   }

   public static TextButton create(final String text) {
      return new TextButton(text);
   }

   /** A button whose text is looked up under the localization key. */
   public static TextButton withTextKey(final String key) {
      return new TextButton(Localizer.getString(key));
   }

   public void setText(final String text) {
      assert AssertUtil.check(text != null);
      setValue(text);
   }

   public void setStyle(final ButtonStyle style) {
      assert AssertUtil.check(style != null);
      this.style = style;
      requestRedraw();
   }

   public void setAction(final Runnable action) {
      this.action = action;
   }

   @Override
   public void setAlignment(final WidgetAlignment alignment) {
      super.setAlignment(alignment);
      setAlignX(alignment.getAlign());
   }

   /** A filled face with the text on it, a margin in. */
   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics) {
      graphics.setColor(PaintColor.FILL);
      graphics.fillRect(0.0, 0.0, getWidth(), getHeight());
      super.paint(graphics);
   }

   @Override
   protected double textX(final com.drarovan.graphics.GraphicsContext graphics, final String text) {
      return 6;
   }

   /** A press of the primary button clicks it when the button comes up over it. */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount) {
      return category == MenuCategory.SELECTION ? DragOperation.click(this::click) : null;
   }

   /** Presses the button: runs its action, unless it is disabled or has none. Returns whether the action ran. */
   public boolean click() {
      if (!isEnabled() || !isVisible() || action == null)
         return false;
      action.run();
      return true;
   }
}
