package unnamed;

/** A widget that re-reads what it shows when its window refreshes everything (and then paints again). */
public class WindowRefreshable extends ChildWindow
{
   private static WindowRefreshable shared;

   /** The instance that stands for the kind (a cell widget's node instance). */
   public static synchronized WindowRefreshable getShared()
   {
      if (shared == null)
         shared = new WindowRefreshable();
      return shared;
   }

   public void refresh()
   {
      invalidate();
   }
}
