package unnamed;

/** The layer of a window that holds what floats over its content (popups, overlays). */
public class VisibilityTracker extends ChildWindow
{
   public static VisibilityTracker create()
   {
      return new VisibilityTracker();
   }

   @Override
   public boolean isWindowless()
   {
      return true;
   }

   @Override
   public boolean hitTest(final double px, final double py)
   {
      return false;
   }
}
