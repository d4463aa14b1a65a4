package unnamed;

import com.drarovan.windowing_system.WindowPeer;
import com.drarovan.windowing_system.WindowState;

/** A titled window was minimized, maximized, put to full screen or restored. */
public class WindowStateChangedEvent extends CurrentEvent
{
   private final WindowState state;

   public WindowStateChangedEvent(final WindowPeer window, final WindowState state)
   {
      super(window);
      assert Checks.check(state != null);
      this.state = state;
   }
}
