package unnamed;

/** How text is shown: its font and colour. */
public record TextStyle(FontStyle font, ColorStyle color)
{
   public TextStyle
   {
      assert Checks.check(font != null && color != null);
   }
}
