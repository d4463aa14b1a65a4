package unnamed;

/** The arrow of an expand button: it points right while the button is collapsed and down while it is expanded. */
public final class ArrowIcon
{
   private final String collapsedName;
   private final String expandedName;

   private ArrowIcon(final String collapsedName, final String expandedName)
   {
      this.collapsedName = collapsedName;
      this.expandedName = expandedName;
   }

   public static ArrowIcon create()
   {
      return new ArrowIcon("arrow-right", "arrow-down");
   }

   /** The name of the icon to show for the state. */
   public String getIconName(final boolean expanded)
   {
      return expanded ? expandedName : collapsedName;
   }
}
