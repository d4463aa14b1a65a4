package unnamed;

/**
 * The look of the user interface (the name the widgets use for {@link com.drarovan.flt.widget.theme.Theme}).
 */
public class Theme extends com.drarovan.flt.widget.theme.Theme
{
   public Theme(final Fonts fonts, final Colors colors)
   {
      super(fonts, colors);
   }

   /** The dark theme the program starts with. */
   public static Theme createDefault()
   {
      return new Theme(Fonts.createDefault(), Colors.createDefault());
   }

   private static final Theme DEFAULT = createDefault();

   /** The colour of the default theme that things are drawn in when nothing gives them another. */
   public static PaintColor defaultColor()
   {
      return DEFAULT.getDefaultColor().getColor();
   }
}
