package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A widget that shows a line of text (its value). */
public class TextLabel extends ChildWindow implements ParamSource
{
   private Object value;
   private PaintColor color = PaintColor.FOREGROUND;

   public TextLabel(final String text)
   {
      this.value = text;
   }

   public Object getValue()
   {
      return value;
   }

   public String getText()
   {
      return value == null ? "" : value.toString();
   }

   public void setValue(final Object value)
   {
      if (java.util.Objects.equals(this.value, value))
         return;
      this.value = value;
      final long width = preferredSize().getWidth();
      if (getWidth() > 0 && width > getWidth())
      {
         // a label laid out already grows to hold a longer text, and its parents make room for it
         setSize(width, getHeight());
         if (getParent() != null)
            getParent().onChildGrown();
      }
      invalidate();
   }

   /** A label showing the text, lying across its width as the alignment says. */
   public static TextLabel create(final String text, final HorizontalAlignment alignment)
   {
      final TextLabel label = new TextLabel(text);
      label.setAlignX(alignment.getAlign());
      return label;
   }

   /** Where the text lies across the label's width. */
   public void setTextAlignment(final HorizontalAlignment alignment)
   {
      setAlignX(alignment.getAlign());
   }

   /** Where the text lies across the label's width, as a horizontal alignment of the geometry package. */
   public void setTextAlignment(final com.drarovan.base.geom.Alignment alignment)
   {
      assert Checks.check(alignment.isHorizontal());
      setAlignX(alignment.getFraction());
   }

   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      return textSize(getText());
   }

   /** Shows the label in the look (its font and text colour, where it gives them). */
   public void setAppearance(final LabelAppearance appearance)
   {
      assert Checks.check(appearance != null);
      if (appearance.getFont() != null)
         setFont(appearance.getFont());
      if (appearance.getTextColor() != null)
         setColor(appearance.getTextColor());
   }

   public void setColor(final TextColor color)
   {
      setColor(color.getColor());
   }

   public void setColor(final PaintColor color)
   {
      this.color = color;
      invalidate();
   }

   private FontStyle font;

   /** The font the text is shown in (null: the window's default). */
   public FontStyle getFont()
   {
      return font;
   }

   public void setFont(final FontStyle font)
   {
      this.font = font;
      invalidate();
   }

   /** Shows the text in the colour of the style's role. */
   public void setTextColor(final ColorStyle style)
   {
      setColor(style.getColor());
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      final String text = getText();
      if (text.isEmpty())
         return;
      final double ascent = graphics.fontExtents().getAscent();
      graphics.drawText(textX(graphics, text), (getHeight() + ascent) / 2.0, text, color);
   }

   /** Where the text starts across the label's width (subclasses place it by their alignment). */
   protected double textX(final GraphicsContext graphics, final String text)
   {
      return 0;
   }
}
