/*
 * Carries the disposed top-level window handle to the event's receivers; the field is set once, in
 * the constructor.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window handle was disposed of. */
public class FrameDisposedEvent
{
   private final TopLevelWindowHandle window;

   public FrameDisposedEvent(final TopLevelWindowHandle window)
   {
      this.window = window;
   }

   public TopLevelWindowHandle getWindow()
   {
      return window;
   }
}
