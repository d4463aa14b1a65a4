package unnamed;

/** A label that shows a text computed from a member (a formatted number) and follows the member's changes. */
public class TextDisplay extends TextLabel
{
   private String fontStyle = "";
   private TextStyle textStyle;
   private Spacing padding = Spacing.none();
   private int fontSize;

   protected TextDisplay(final String text)
   {
      super(text);
   }

   @SuppressWarnings("rawtypes")
   public static TextDisplay create(final FormattedValueText text)
   {
      final TextDisplay display = new TextDisplay(text.getText());
      final ValueListener3 listener = event -> display.setValue(text.getText());
      text.getValue().addListener(listener);
      return display;
   }

   /** The style of the font ("Italic", "Bold"; empty for the plain one). */
   public void setFontStyle(final String style)
   {
      fontStyle = java.util.Objects.requireNonNull(style);
      invalidate();
   }

   public void setTextStyle(final TextStyle style)
   {
      textStyle = style;
      invalidate();
   }

   public void setPadding(final Spacing padding)
   {
      this.padding = java.util.Objects.requireNonNull(padding);
      invalidate();
   }

   /** The size of the font in points (0: the theme's size). */
   public void setFontSize(final int size)
   {
      assert Checks.check(size >= 0);
      fontSize = size;
      invalidate();
   }

   /** A display of the editable text: it shows the text and follows its changes. */
   public static TextDisplay create(final TextModel text)
   {
      assert Checks.check(text != null);
      final TextDisplay display = new TextDisplay(text.getText());
      display.textModel = text;
      text.addListener(() -> display.setValue(text.getText()));
      return display;
   }

   private TextModel textModel;
   private TextAlignment textAlignment = TextAlignment.LEFT;
   private int maxLines;

   /** Where the lines of the text lie across the display's width. */
   public void setTextAlignment(final TextAlignment alignment)
   {
      textAlignment = java.util.Objects.requireNonNull(alignment);
      invalidate();
   }

   /** Shows at most that many lines of the text (0: all of them). */
   public void setMaxLines(final int lines)
   {
      assert Checks.check(lines >= 0);
      maxLines = lines;
      invalidate();
   }

   @Override
   protected double textX(final com.drarovan.graphics.GraphicsContext graphics, final String text)
   {
      return textAlignment.place(graphics.textExtents(text).getWidth(), getWidth());
   }

   /** The text as shown: its first lines, as many as {@link #setMaxLines} allows. */
   @Override
   public String getText()
   {
      final String text = super.getText();
      if (maxLines <= 0)
         return text;
      final String[] lines = text.split("\\R", -1);
      return lines.length <= maxLines ? text : String.join("\n", java.util.Arrays.copyOf(lines, maxLines));
   }
}
