package unnamed;

/** How an icon button is drawn: the size of its icon and whether its frame is drawn. */
public final class IconStyle
{
   private static final IconStyle DEFAULT = new IconStyle(16, false);

   private final int iconSize;
   private final boolean framed;

   public IconStyle(final int iconSize, final boolean framed)
   {
      assert Checks.checkArgument(iconSize > 0);
      this.iconSize = iconSize;
      this.framed = framed;
   }

   /** The style of the icon buttons of inspectors: a plain icon. */
   public static IconStyle style()
   {
      return DEFAULT;
   }
}
