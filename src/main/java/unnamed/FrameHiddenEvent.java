package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window handle was hidden; frames it would show are not painted. */
public class FrameHiddenEvent
{
   private final TopLevelWindowHandle window;

   public FrameHiddenEvent(final TopLevelWindowHandle window)
   {
      this.window = window;
   }

   public TopLevelWindowHandle getWindow()
   {
      return window;
   }
}
