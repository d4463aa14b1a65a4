package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/** The look of a dialog's controls: their sizes, fonts and colours, taken from the theme. */
public final class DialogStyle
{
   private static final DialogStyle DEFAULT = new DialogStyle(Theme.createDefault(), 7);

   private final Sizes sizes;
   private final Fonts fonts;
   private final Colors colors;
   private final long spacing;

   public DialogStyle(final Theme theme, final long spacing)
   {
      assert AssertUtil.check(theme != null && spacing >= 0);
      this.spacing = spacing;
      this.sizes = new Sizes(spacing * 10);
      this.fonts = new Fonts(theme.getFonts().getSmallFont(), theme.getFonts().getLargeFont());
      this.colors = new Colors(theme.getHighlightColor(), theme.getAccentColor());
   }

   public static DialogStyle getDefault()
   {
      return DEFAULT;
   }

   public Sizes sizes()
   {
      return sizes;
   }

   public Fonts fonts()
   {
      return fonts;
   }

   public Colors colors()
   {
      return colors;
   }

   /** Another name of {@link #colors()}. */
   public Colors getColors()
   {
      return colors;
   }

   /** The space between controls, in pixels. */
   public long getSpacing()
   {
      return spacing;
   }

   /** Sizes of controls. */
   public record Sizes(long numberFieldWidth) {}

   /** Fonts of labels and titles. */
   public record Fonts(FontStyle label, FontStyle title) {}

   /** Colours of label texts and of what is emphasised. */
   public record Colors(ColorStyle labelText, ColorStyle accent)
   {
      /** The fill behind dialog content: the dialog colour the user interface has now. */
      public ColorStyle getBackground()
      {
         return new ColorStyle("background",
                               com.drarovan.flt.widget.theme.ThemeProvider.getInstance().getColors().dialog().fill());
      }
   }
}
