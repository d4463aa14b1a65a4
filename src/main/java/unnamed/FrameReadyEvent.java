package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window handle can take a new frame. */
public class FrameReadyEvent
{
   private final TopLevelWindowHandle window;

   public FrameReadyEvent(final TopLevelWindowHandle window)
   {
      this.window = window;
   }

   public TopLevelWindowHandle getWindow()
   {
      return window;
   }
}
