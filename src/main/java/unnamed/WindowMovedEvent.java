package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window moved: its new position (screen pixels). */
public class WindowMovedEvent extends CurrentEvent
{
   private final int x;
   private final int y;

   public WindowMovedEvent(final WindowPeer window, final int x, final int y)
   {
      super(window);
      this.x = x;
      this.y = y;
   }
}
