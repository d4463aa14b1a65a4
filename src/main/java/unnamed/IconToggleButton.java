package unnamed;

/** A toggle button that shows an icon, painted in a colour that can be bound, and runs an action when clicked. */
public class IconToggleButton extends BooleanToggleWidget
{
   private ButtonStyle buttonStyle;
   private PaintColor color = PaintColor.FOREGROUND;
   private WidgetValue colorProperty;

   protected IconToggleButton()
   {
   }

   public static IconToggleButton create()
   {
      return new IconToggleButton();
   }

   public void setButtonStyle(final ButtonStyle style)
   {
      buttonStyle = style;
      invalidate();
   }

   /** The colour of the icon, as a value that can be bound (to a {@link NamedColor} or a {@link PaintColor}). */
   public WidgetValue getColorProperty()
   {
      if (colorProperty == null)
         colorProperty = new WidgetValue(this, "color", () -> color, value -> {
            color = value instanceof final NamedColor named ? named.resolve(this)
               : value instanceof final PaintColor paint ? paint : PaintColor.FOREGROUND;
            invalidate();
         });
      return colorProperty;
   }

   /** The action run when the button is clicked. */
   public void setAction(final Runnable action)
   {
      setOnClick(action);
   }
}
