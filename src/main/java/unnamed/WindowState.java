package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.List;

/** What one window painted in a paint event of the display: the window and the regions painted (window pixels). */
public final class WindowState
{
   private final TopLevelWindowHandle window;
   private final List regions;

   public WindowState(final TopLevelWindowHandle window, final List regions)
   {
      this.window = window;
      this.regions = regions;
   }

   public TopLevelWindowHandle getWindow()
   {
      return window;
   }

   /** The regions painted, which the window's surface shows anew. */
   public List getState()
   {
      return regions;
   }
}
