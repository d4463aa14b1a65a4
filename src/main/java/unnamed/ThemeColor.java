package unnamed;

/** A colour of the theme, by the role it plays (primary text, secondary text, ...). */
public interface ThemeColor {

   String getRole();

   PaintColor getColor();
}
