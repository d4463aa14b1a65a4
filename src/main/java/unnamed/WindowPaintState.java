package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A paint event of one window, whose owner is told when it was rendered. */
public class WindowPaintState extends DisplayState
{
   private final TopLevelWindowHandle window;

   public WindowPaintState(final TopLevelWindowHandle window)
   {
      this.window = window;
   }

   public TopLevelWindowHandle getWindow()
   {
      return window;
   }
}
