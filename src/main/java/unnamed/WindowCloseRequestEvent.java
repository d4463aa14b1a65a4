package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window is asked to close (its close button, or the system menu). */
public class WindowCloseRequestEvent extends CurrentEvent
{
   public WindowCloseRequestEvent(final WindowPeer window)
   {
      super(window);
   }
}
