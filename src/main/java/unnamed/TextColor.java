package unnamed;

/** A colour of the theme that texts are painted in. */
public record TextColor(String getRole, PaintColor getColor) implements ThemeColor {

   public TextColor {
      assert AssertUtil.check(getRole != null && getColor != null);
   }
}
