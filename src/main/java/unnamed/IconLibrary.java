package unnamed;

/** The icon sets of the application's document kinds. */
public final class IconLibrary
{
   private IconLibrary()
   {
   }

   public static IconSet projectIcons()
   {
      return PROJECT;
   }

   private static final IconSet PROJECT = new IconSet("project");
}
