package unnamed;

/** How a button paints: its fill and text colours and its font. */
public record ButtonStyle(ColorStyle background, ColorStyle text, FontStyle font) {

   public ButtonStyle {
      assert AssertUtil.check(background != null && text != null && font != null);
   }

   /** The plain button style of the default theme. */
   public static ButtonStyle createDefault() {
      final com.drarovan.flt.widget.theme.Theme theme = com.drarovan.flt.widget.theme.Theme.createDefault();
      return new ButtonStyle(theme.getHighlightColor(), theme.getAccentColor(), theme.getFonts().getSmallFont());
   }
}
