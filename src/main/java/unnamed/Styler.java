package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/**
 * The colours that the views of a session style their widgets with, by the role a widget plays (panel text,
 * highlight, the highlight of an active toggle), taken from the theme of the session.
 */
public class Styler
{
   private final Theme theme;

   public Styler(final Theme theme)
   {
      assert Checks.check(theme != null);
      this.theme = theme;
   }

   /** The colour of a highlighted element (a device name, a hovered or selected entry). */
   public ColorStyle highlight()
   {
      return theme.getHighlightColor();
   }
}
