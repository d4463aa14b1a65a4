package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window is no longer the active window. */
public class WindowDeactivatedEvent extends CurrentEvent
{
   public WindowDeactivatedEvent(final WindowPeer window)
   {
      super(window);
   }
}
