package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/** The two accent colours of a panel (from its theme): the primary one and the secondary one. */
public final class AccentPalette
{
   private final NamedColor primary;
   private final NamedColor secondary;

   public AccentPalette(final NamedColor primary, final NamedColor secondary)
   {
      this.primary = java.util.Objects.requireNonNull(primary);
      this.secondary = java.util.Objects.requireNonNull(secondary);
   }

   /** The palette of the theme: its accent and its highlight colour. */
   public static AccentPalette of(final Theme theme)
   {
      return new AccentPalette(NamedColor.of("accent", theme.getColors().getAccent().getColor()),
         NamedColor.of("highlight", theme.getColors().getHighlight().getColor()));
   }

   public NamedColor getPrimaryColor()
   {
      return primary;
   }

   public NamedColor getSecondaryColor()
   {
      return secondary;
   }
}
