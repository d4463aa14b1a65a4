package unnamed;

/** A mouse button: the primary (selection), the middle, the secondary (context menu), back and forward. */
public enum MenuCategory implements MouseButton
{
   SELECTION,
   MIDDLE,
   MENU,
   BACK,
   FORWARD;

   /** The button for a platform button number (1 primary, 2 middle, 3 secondary, 4 back, 5 forward). */
   public static MenuCategory fromValue(final int value)
   {
      return switch (value)
      {
         case 1 -> SELECTION;
         case 2 -> MIDDLE;
         case 3 -> MENU;
         case 4 -> BACK;
         case 5 -> FORWARD;
         default -> throw new IllegalArgumentException("No mouse button " + value);
      };
   }
}
